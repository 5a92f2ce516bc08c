/*
 * Exercises TaggedDispatcher in service roles: finding a transport backend by name, caching
 * permission checks, trimming long stack traces and wrapping binders by interface descriptor. It
 * also covers enabling sync from a task, removing a listener through a subscription and sharing
 * one instance. Each test builds the dispatcher through the constructor for that role, then reads
 * primary and secondary or calls the role's method.
 */
package app.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Binder;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.datatransport.cct.CctBackendFactory;

import common.ComponentListener;

import ipc.CompatMessenger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import sync.SyncService;

import trimming.StackTraceTrimmer;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
   @Test
   public void createBackendFindsManifestBackend() {
      TaggedDispatcher backends = new TaggedDispatcher(0, RuntimeEnvironment.getApplication());
      // The name "cct" maps to CctBackendFactory, and an unknown name yields null rather than
      // throwing.
      assertTrue(backends.createBackend("cct") instanceof CctBackendFactory);
      assertNull(backends.createBackend("other"));
   }

   @Test
   public void permissionChecksKeepFirstAnswer() {
      Application app = RuntimeEnvironment.getApplication();
      Shadows.shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
      TaggedDispatcher checks = new TaggedDispatcher(0, false);
      assertTrue(checks.checkNetworkPermission(app));
      assertFalse(checks.checkWakeLockPermission(app));
      // Permissions are flipped after the first checks, yet both answers stay the same, so each
      // result is kept from its first call.
      Shadows.shadowOf(app).denyPermissions("android.permission.ACCESS_NETWORK_STATE");
      Shadows.shadowOf(app).grantPermissions("android.permission.WAKE_LOCK");
      assertTrue(checks.checkNetworkPermission(app));
      assertFalse(checks.checkWakeLockPermission(app));
   }

   private static StackTraceElement[] frames(int count) {
      StackTraceElement[] frames = new StackTraceElement[count];
      for (int i = 0; i < count; i++) {
         frames[i] = new StackTraceElement("C", "m" + i, "C.java", i);
      }

      return frames;
   }

   @Test
   public void trimStackTraceTriesEachTrimmerThenKeepsNineFrames() {
      StackTraceElement[] trace = frames(2000);
      List<Integer> seen = new ArrayList<>();
      StackTraceTrimmer tooDeep = elements -> {
         seen.add(elements.length);
         return Arrays.copyOf(elements, 1500);
      };
      StackTraceTrimmer enough = elements -> {
         seen.add(elements.length);
         return Arrays.copyOf(elements, 1000);
      };
      StackTraceElement[] shortTrace = frames(1024);
      // A 1024-frame trace comes back as the same array without any trimmer being called.
      assertSame(shortTrace, new TaggedDispatcher(new StackTraceTrimmer[] {tooDeep}).trimStackTrace(shortTrace));
      // Trimmers run in order until one returns 1000 frames; the 1500 from the first is too many,
      // and the third is never reached.
      assertEquals(1000, new TaggedDispatcher(new StackTraceTrimmer[] {tooDeep, enough, tooDeep}).trimStackTrace(trace).length);
      // Both trimmers received the full 2000-frame trace, not the previous trimmer's output.
      assertEquals(Arrays.asList(2000, 2000), seen);
      // When no trimmer gets the trace short enough, or there are none, only the first nine frames
      // are kept.
      assertArrayEquals(Arrays.copyOf(trace, 9), new TaggedDispatcher(new StackTraceTrimmer[] {tooDeep}).trimStackTrace(trace));
      assertArrayEquals(Arrays.copyOf(trace, 9), new TaggedDispatcher(new StackTraceTrimmer[0]).trimStackTrace(trace));
   }

   private static Binder binder(String descriptor) {
      Binder binder = new Binder();
      // attachInterface with a null owner still sets the descriptor that the dispatcher reads.
      binder.attachInterface(null, descriptor);
      return binder;
   }

   @Test
   public void binderWrapsByDescriptor() throws Exception {
      TaggedDispatcher messenger = new TaggedDispatcher(binder("android.os.IMessenger"));
      // An IMessenger binder is wrapped as a platform Messenger in primary, leaving secondary
      // null. The compat descriptor fills secondary instead, and any other descriptor throws
      // RemoteException.
      assertTrue(messenger.primary instanceof Messenger);
      assertNull(messenger.secondary);
      Binder compatBinder = binder("com.google.android.gms.iid.IMessengerCompat");
      TaggedDispatcher compat = new TaggedDispatcher(compatBinder);
      assertSame(compatBinder, ((CompatMessenger) compat.secondary).binder);
      assertNull(compat.primary);
      assertThrows(RemoteException.class, () -> new TaggedDispatcher(binder("other")));
   }

   @Test
   public void createTaskEnablesSync() throws Exception {
      TaggedDispatcher continuation = new TaggedDispatcher(0, false);
      SyncService service = new SyncService();
      continuation.secondary = service;
      // The task completes with true after enabling sync on the service held in secondary.
      assertEquals(true, continuation.createTask(true).get());
      assertTrue(service.enabled);
   }

   @Test
   public void subscriptionRemovesRegisteredListener() {
      TaggedDispatcher source = new TaggedDispatcher(0, false);
      source.registerListener(new ComponentListener() {
      });
      // Registered listeners are kept in the map in secondary, and unsubscribing removes the
      // entry.
      assertEquals(1, ((Map) source.secondary).size());
      source.createSubscription().unsubscribe();
      assertTrue(((Map) source.secondary).isEmpty());
   }

   @Test
   public void getInstanceIsShared() {
      assertSame(TaggedDispatcher.getInstance(), TaggedDispatcher.getInstance());
   }
}
