/*
 * Exercises TaggedDispatcher as a map marker bridge: sending a remove call over a marker's binder,
 * and routing marker events to the listener set kept for that marker. The marker helper builds on
 * a local Binder that checks the interface token and logs each transaction code. The event test
 * also checks that the dispatcher registers itself on the host only after the main looper runs.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import host.MapHost;

import io.flutter.plugins.googlemaps.MapListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import listeners.EventHandler;
import listeners.FocusFailureListener;
import listeners.FocusStartListener;
import listeners.PreviewListener;

import maps.MapMarker;

import markers.RemoteMarker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import registry.ListenerSet;

import remote.RemoteCallException;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
   private final List<Object> log = new ArrayList<>();

   private MapMarker marker(boolean fails) {
      // When fails is set, the transaction throws DeadObjectException, which reaches the caller as
      // a RemoteException.
      return new MapMarker(new RemoteMarker(new Binder() {
         @Override
         protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
            MapTest.this.log.add(code);
            if (fails) {
               throw new DeadObjectException();
            }

            reply.writeNoException();
            return true;
         }
      }));
   }

   @Test
   public void notifyRemoteSendsRemoveAndWrapsRemoteFailure() {
      TaggedDispatcher.notifyRemote(this.marker(false));
      // A successful notifyRemote issues exactly one transaction, with code 1.
      assertEquals(Arrays.asList(1), this.log);
      RemoteCallException thrown = assertThrows(RemoteCallException.class, () -> TaggedDispatcher.notifyRemote(this.marker(true)));
      // The remote failure is wrapped in RemoteCallException with the original exception as its
      // cause.
      assertTrue(thrown.getCause() instanceof DeadObjectException);
   }

   @Test
   public void markerEventsReachTheMarkersListeners() {
      MapHost host = new MapHost() {
         public void setFocusStartListener(FocusStartListener listener) {
            MapTest.this.log.add(listener);
         }

         public void setFocusFailureListener(FocusFailureListener listener) {
            MapTest.this.log.add(listener);
         }

         public void setEventHandler(EventHandler handler) {
            MapTest.this.log.add(handler);
         }

         public void setPreviewListener(PreviewListener listener) {
            MapTest.this.log.add(listener);
         }
      };
      TaggedDispatcher events = new TaggedDispatcher(host);
      assertTrue(this.log.isEmpty());
      // Registration is posted to the main looper, so the host sees nothing until the looper is
      // idled. It then receives the dispatcher as all four listeners.
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      assertEquals(Collections.nCopies(4, events), this.log);
      this.log.clear();

      MapMarker marker = new MapMarker(null);
      MapMarker other = new MapMarker(null);
      ListenerSet set = new ListenerSet();
      set.focusStartListener = m -> this.log.add("started");
      set.focusFailureListener = m -> this.log.add("failed");
      set.eventHandler = m -> true;
      set.mapListener = new MapListener() {
         public void onPreviewStarted(MapMarker m) {
            MapTest.this.log.add("n");
         }

         public void onPreviewStopped(MapMarker m) {
            MapTest.this.log.add("o");
         }

         public void onCaptureCompleted(MapMarker m) {
            MapTest.this.log.add("v");
         }
      };
      ((HashMap) events.secondary).put(marker, set);
      // secondary maps each marker to its ListenerSet; other has no entry, so its events reach no
      // listener.
      for (MapMarker target : Arrays.asList(marker, other)) {
         events.onFocusStarted(target);
         events.onFocusFailed(target);
         events.onPreviewStarted(target);
         events.onPreviewStopped(target);
         events.onCaptureCompleted(target);
      }

      // isEventHandled returns the marker's handler result, and false for a marker with no set.
      assertTrue(events.isEventHandled(marker));
      assertFalse(events.isEventHandled(other));
      // Only the marker with a set produces entries, one per event and in call order.
      assertEquals(Arrays.asList("started", "failed", "n", "o", "v"), this.log);
   }
}
