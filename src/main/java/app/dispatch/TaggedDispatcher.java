package app.dispatch;

import adapters.ListenerAdapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.ArrayMap;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.Size;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;

import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.Observer;
import androidx.camera.core.impl.ObserverWrapper;
import androidx.camera.core.impl.OnImageAvailableListener;
import androidx.camera.core.impl.TagBundle;
import androidx.lifecycle.LiveValue;

import binder.RemoteProxy;

import bitmapcodec.BitmapWriter;
import bitmapcodec.PooledBitmap;

import bitmaps.BitmapStore;

import bridge.PigeonContext;
import bridge.ReplyContext;

import callbacks.CompletionCallback;

import camera.CameraImage;
import camera.CancelledException;
import camera.FocusResult;
import camera.ResultValue;
import camera.Strings;
import camera.TaggedImage;
import camera.TouchPoint;

import capture.CaptureTag;

import channels.CallChannel;
import channels.JsonCallCodec;
import channels.MessageBus;
import channels.MessageReply;
import channels.PigeonCodec;
import channels.StandardCallCodec;

import checks.Checks;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import common.ComponentListener;
import common.ExecutorProvider;
import common.ListenedComponent;
import common.Subscriptions;

import completers.Completer;

import digests.DigestHolderFactory;

import encoding.CacheKey;
import encoding.EncodeMode;
import encoding.EncodeOptions;
import encoding.ResourceWriter;

import engine.MessageHost;
import engine.ReplySink;

import executors.SequentialExecutor;

import frames.FrameInfo;

import geocoding.GeocodeListener;

import handlers.KeyCallback;

import hashing.DigestHolder;

import host.MapHost;

import imaging.ImageSource;

import input.PointerEvent;

import io.flutter.plugins.camerax.ForwardingReply;
import io.flutter.plugins.camerax.InstanceManager;
import io.flutter.plugins.camerax.MessengerHolder;
import io.flutter.plugins.googlemaps.MapListener;

import ipc.CompatMessenger;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import layout.BoundFlags;
import layout.BoundsCallback;

import listeners.EventHandler;
import listeners.FocusFailureListener;
import listeners.FocusStartListener;
import listeners.PreviewListener;

import maps.MapMarker;

import messaging.BasicChannel;

import meta.NamedMetadata;

import observers.ObserverRemovalTask;

import permissions.PermissionRequester;

import plugin.CallHandler;
import plugin.ReplyResult;

import pooling.ObjectPool;

import pools.ObjectPools;

import prompts.PermissionCallback;

import queue.WorkQueue;

import registry.ListenerSet;

import remote.RemoteCallException;

import replies.NoOpReply;

import requests.ObserverSwapTask;
import requests.PendingRequest;

import resources.DrawableResource;

import results.ResultHandler;

import runnables.PostedTask;

import steps.TaskStep;

import subscriptions.Subscription;
import subscriptions.SubscriptionSource;

import sync.SyncService;

import tasks.Deferred;
import tasks.TaskContinuation;

import text.EditTextWatcher;
import text.EditableFactory;

import trace.DepthTrimmer;
import trace.SubscriptionTask;

import trimming.StackTraceTrimmer;

import util.HexChars;
import util.LruStore;

import wrappers.FrameInfoHolder;

/**
 * One class covers many unrelated roles. kind selects the role, and the constructor decides what
 * primary and secondary hold. Each method casts those fields to the types its role expects, so
 * calling a method that belongs to another kind fails with a cast or null error.
 */
public class TaggedDispatcher implements ImageReaderProxy, FocusFailureListener, EventHandler, PreviewListener, FocusStartListener, TaskContinuation, PermissionCallback, MessageReply, GeocodeListener, CompletionCallback, StackTraceTrimmer, Observable, ResourceWriter, SubscriptionSource {
   public static TaggedDispatcher instance;
   public static TaggedDispatcher secondaryInstance;
   public final int kind;
   public Object primary;
   public Object secondary;

   public TaggedDispatcher(int kind, Object primary) {
      this.kind = kind;
      this.secondary = null;
      this.primary = primary;
   }

   public static synchronized TaggedDispatcher getInstance() {
      if (instance == null) {
         // The (int, boolean) constructor already leaves both fields null. The method is
         // synchronized so that concurrent first calls share one instance.
         instance = new TaggedDispatcher(0, false);
      }

      return instance;
   }

   public static void notifyRemote(Object marker) {
      MapMarker mapMarker = (MapMarker) marker;
      try {
         RemoteProxy implementation = mapMarker.delegate;
         // Sends transaction code 1 on a fresh data parcel. The marker's delegate must be a
         // RemoteMarker, and a RemoteException is rethrown unchecked as RemoteCallException.
         implementation.transact(implementation.obtainData(), 1);
      } catch (RemoteException remoteException) {
         throw new RemoteCallException(remoteException);
      }
   }

   public TouchPoint transformPoint(float touchX, float touchY, float size) {
      CameraInfoInternal cameraInfoImpl = (CameraInfoInternal) this.secondary;
      boolean isFrontCamera;
      // A lens facing of 0 is treated as the front camera, which also mirrors the value that
      // becomes x.
      if (cameraInfoImpl.getLensFacing() == 0) {
         isFrontCamera = true;
      } else {
         isFrontCamera = false;
      }

      int rotation = 0;
      try {
         int sensorToBufferRelativeRotationDegrees = cameraInfoImpl.getSensorRotationDegrees(((Display) this.primary).getRotation());
         // A front camera takes the rotation the other way round, so 90 becomes 270, and % 360
         // keeps 0 at 0 instead of 360. If the lookup throws, rotation stays 0.
         rotation = isFrontCamera ? (360 - sensorToBufferRelativeRotationDegrees) % 360 : sensorToBufferRelativeRotationDegrees;
      } catch (Exception ignored) {
      }

      // Coordinates are swapped unless the rotation is a quarter turn; the point is built from them in swapped order below.
      if (rotation != 90 && rotation != 270) {
         float swapped = touchY;
         touchY = touchX;
         touchX = swapped;
      }

      // Each rotation flips different axes: 90 flips x, 180 flips both, 270 flips y and 0 flips
      // none. Example for rotation 90 on a back camera: touch (0.2, 0.7) is not swapped, x becomes
      // 0.8, and the point comes out as (0.7, 0.8).
      if (rotation != 90) {
         if (rotation != 180) {
            if (rotation == 270) {
               touchY = 1.0F - touchY;
            }
         } else {
            touchY = 1.0F - touchY;
            touchX = 1.0F - touchX;
         }
      } else {
         touchX = 1.0F - touchX;
      }

      // Mirroring comes after the rotation flips and acts on the value placed in x.
      float mirrored = isFrontCamera ? 1.0F - touchY : touchY;
      TouchPoint meteringPoint = new TouchPoint();
      meteringPoint.x = mirrored;
      meteringPoint.y = touchX;
      meteringPoint.size = size;
      return meteringPoint;
   }

   public View findNextFocusView(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
      BoundsCallback layoutManager = (BoundsCallback) this.primary;
      int parentStart = layoutManager.getParentStart();
      int parentEnd = layoutManager.getParentEnd();
      int step = toIndex > fromIndex ? 1 : -1;
      View acceptableMatch = null;
      // The range is half-open, so toIndex itself is never visited. When fromIndex equals toIndex
      // the method returns null without reading any child.
      for (; fromIndex != toIndex; fromIndex += step) {
         View child = layoutManager.getChildAt(fromIndex);
         int childStart = layoutManager.getChildStart(child);
         int childEnd = layoutManager.getChildEnd(child);
         // One BoundFlags object is refilled for every child and shared with isFullyVisible, so
         // calls on one instance must not overlap.
         BoundFlags flags = (BoundFlags) this.secondary;
         flags.parentStart = parentStart;
         flags.parentEnd = parentEnd;
         flags.childStart = childStart;
         flags.childEnd = childEnd;
         if (preferredFlags != 0) {
            flags.boundFlags = preferredFlags;
            if (flags.boundsMatch()) {
               return child;
            }
         }

         // A preferred match returns at once. An acceptable match is only remembered and later
         // ones overwrite it, so the one nearest toIndex wins. A flags value of 0 skips that test.
         if (acceptableFlags != 0) {
            flags.boundFlags = acceptableFlags;
            if (flags.boundsMatch()) {
               acceptableMatch = child;
            }
         }
      }

      return acceptableMatch;
   }

   public CctBackendFactory createBackend(String name) {
      if (this.secondary == null) {
         Context context = (Context) this.primary;
         BaseBundle metaData;

         try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
               Log.w("BackendRegistry", "Context has no PackageManager.");
               metaData = null;
            } else {
               // Without GET_META_DATA the service info carries no metaData.
               ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), PackageManager.GET_META_DATA);
               if (serviceInfo != null) {
                  metaData = serviceInfo.metaData;
               } else {
                  Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                  metaData = null;
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
            Log.w("BackendRegistry", "Application info not found.");
            metaData = null;
         }

         Map metadata;
         if (metaData == null) {
            Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
            metadata = Collections.emptyMap();
         } else {
            HashMap backends = new HashMap<>();
            for (String key : metaData.keySet()) {
               Object value = metaData.get(key);
               if (value instanceof String && key.startsWith("backend:")) {
                  String[] splitNames = ((String) value).split(",", -1);
                  for (String splitName : splitNames) {
                     String trimmedName = splitName.trim();
                     if (!trimmedName.isEmpty()) {
                        // Each name maps to the key with its 8-char "backend:" prefix removed. For
                        // key "backend:a.B" with value "x, ,y", both "x" and "y" map to "a.B" and
                        // the blank entry is dropped. A name listed under two keys keeps whichever
                        // key the bundle yields last.
                        backends.put(trimmedName, key.substring(8));
                     }
                  }
               }
            }

            metadata = backends;
         }

         // The map is cached even when it is empty, so a failed metadata read is not retried on
         // this instance.
         this.secondary = metadata;
      }

      // An unknown name, or any listed failure to load or construct the class, returns null.
      String className = (String) ((Map) this.secondary).get(name);
      if (className == null) {
         return null;
      } else {
         try {
            // The named class must extend CctBackendFactory and have a no-argument constructor. A
            // class of another type makes asSubclass throw ClassCastException, which propagates.
            return Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
         } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
         } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
         } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
         } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
         } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
         }

         return null;
      }
   }

   public String getOrComputeHash(CacheKey key) {
      String hash;
      synchronized ((LruStore) this.primary) {
         hash = (String) ((LruStore) this.primary).get(key);
      }

      if (hash == null) {
         // The holder goes back to the pool in the finally block, so a failing key update cannot
         // drain the pool.
         DigestHolder holder = (DigestHolder) ((ObjectPool) this.secondary).acquire();

         try {
            key.updateDigest(holder.digest);
            byte[] digestBytes = holder.digest.digest();
            char[] hexBuffer = HexChars.BUFFER;
            // The hex buffer is static and shared, so each caller holds its lock from the first
            // write until the string is built.
            synchronized (hexBuffer) {
               for (int i = 0; i < digestBytes.length; i++) {
                  byte value = digestBytes[i];
                  int index = i * 2;
                  char[] hexCharsTable = HexChars.DIGITS;
                  // The 0xff mask undoes sign extension before the shift. Byte -1 becomes 255 and
                  // gives index 15, while -1 >>> 4 on its own would be a huge positive int and run
                  // past the table.
                  hexBuffer[index] = hexCharsTable[(value & 0xff) >>> 4];
                  hexBuffer[index + 1] = hexCharsTable[value & 0xf];
               }

               // The whole shared buffer becomes the string, so its length must be exactly two
               // chars per digest byte. A 32-byte digest needs a 64-char buffer.
               hash = new String(hexBuffer);
            }
         } finally {
            ((ObjectPool) this.secondary).release(holder);
         }
      }

      // The hash is stored on every call, including a cache hit. Two threads that miss at the same
      // time both compute it and both store the same value.
      synchronized ((LruStore) this.primary) {
         ((LruStore) this.primary).put(key, hash);
         return hash;
      }
   }

   public boolean checkNetworkPermission(Context context) {
      if (this.secondary == null) {
         // The permission is checked once and the result cached. The hint appears only when debug
         // logging is enabled for the tag.
         this.secondary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED;
      }

      if (!(Boolean) this.secondary && Log.isLoggable("FirebaseInstanceId", Log.DEBUG)) {
         Log.d("FirebaseInstanceId", "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
      }

      return (Boolean) this.secondary;
   }

   public boolean checkWakeLockPermission(Context context) {
      // primary must be null or a Boolean. The check runs once and its result is reused
      // afterwards.
      if (this.primary == null) {
         this.primary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
      }

      if (!(Boolean) this.primary && Log.isLoggable("FirebaseInstanceId", Log.DEBUG)) {
         Log.d("FirebaseInstanceId", "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
      }

      return (Boolean) this.primary;
   }

   public boolean isFullyVisible(View view) {
      BoundsCallback layoutManager = (BoundsCallback) this.primary;
      int parentStart = layoutManager.getParentStart();
      int parentEnd = layoutManager.getParentEnd();
      int childStart = layoutManager.getChildStart(view);
      int childEnd = layoutManager.getChildEnd(view);
      BoundFlags flags = (BoundFlags) this.secondary;
      flags.parentStart = parentStart;
      flags.parentEnd = parentEnd;
      flags.childStart = childStart;
      flags.childEnd = childEnd;
      flags.boundFlags = 24579;
      return flags.boundsMatch();
   }

   public void resetState(String key) {
      PendingRequest request = (PendingRequest) this.primary;
      // The request is cleared before the callback runs, so the callback already sees it inactive.
      request.active = false;
      request.pending = null;
      ((KeyCallback) this.secondary).onKey(key);
   }

   public MotionEvent pollEvent(PointerEvent eventTime) {
      LongSparseArray<MotionEvent> pointerInfoCache = (LongSparseArray) this.primary;
      PriorityQueue<Long> pointerInfoExpiryTimes = (PriorityQueue) this.secondary;
      // Every queued time earlier than the event is evicted from the cache before the lookup.
      while (!pointerInfoExpiryTimes.isEmpty() && pointerInfoExpiryTimes.peek() < eventTime.time) {
         pointerInfoCache.remove(pointerInfoExpiryTimes.poll());
      }
      // A queued time equal to the event is dropped as well. The event's own entry is then
      // removed, so each cached event is returned at most once, and null is returned when none was
      // stored.
      if (!pointerInfoExpiryTimes.isEmpty() && pointerInfoExpiryTimes.peek().longValue() == eventTime.time) {
         pointerInfoExpiryTimes.poll();
      }
      MotionEvent motionEvent = pointerInfoCache.get(eventTime.time);
      pointerInfoCache.remove(eventTime.time);
      return motionEvent;
   }

   /**
    * The map is keyed by class, so a second registration replaces the first listener.
    */
   public void registerListener(ComponentListener listener) {
      if (this.secondary == null) {
         this.secondary = new HashMap<>();
      }

      ((HashMap) this.secondary).put(ListenedComponent.class, listener);
   }

   @Override
   public void onFocusStarted(MapMarker marker) {
      ListenerSet listeners = (ListenerSet) ((HashMap) this.secondary).get(marker);
      if (listeners != null) {
         FocusStartListener listener = listeners.focusStartListener;
         if (listener != null) {
            listener.onFocusStarted(marker);
         }
      }
   }

   @Override
   public CameraImage acquireLatestImage() {
      return this.wrapImage(((ImageSource) this.primary).acquireLatestImage());
   }

   /**
    * For kind 16 the argument is ignored and the stored value completes the completer. For other
    * kinds the create message is sent only when the instance manager does not yet hold the
    * result, and its identifier is returned in both cases without waiting for the send's reply.
    */
   @Override
   public void handleResult(Object value) {
      switch (this.kind) {
         case 16:
            ((Completer) this.primary).complete((ResultValue) this.secondary);
            return;
         default:
            FocusResult result = (FocusResult) value;
            PigeonContext context = (PigeonContext) this.secondary;
            MessageBus messenger = context.messenger;
            InstanceManager instanceManager = context.instanceManager;
            NoOpReply reply = new NoOpReply();
            if (!instanceManager.containsInstance(result)) {
               Long identifier = instanceManager.addInstance(result);
               new BasicChannel(messenger, "dev.flutter.pigeon.FocusMeteringResultFlutterApi.create", new PigeonCodec(), null)
                     .send(new ArrayList<>(Collections.singletonList(identifier)), new ForwardingReply(7, reply));
            }

            Long identifier = context.instanceManager.getIdentifier(result);
            ((ResultHandler) this.primary).success(identifier);
            return;
      }
   }

   @Override
   public Subscription createSubscription() {
      return Subscriptions.of(new SubscriptionTask(7, this));
   }

   @Override
   public void close() {
      ((ImageSource) this.primary).close();
   }

   /**
    * For kinds other than 16, a CancelledException is reported as success with null rather than as
    * an error.
    */
   @Override
   public void handleError(Throwable error) {
      switch (this.kind) {
         case 16:
            ((Completer) this.primary).fail(error);
            return;
         default:
            ResultHandler handler = (ResultHandler) this.primary;
            if (error instanceof CancelledException) {
               handler.success(null);
            } else {
               handler.fail(error);
            }
            return;
      }
   }

   @Override
   public void onCleanup() {
      ((PermissionRequester) this.secondary).finishRequest();
   }

   @Override
   public void onFocusFailed(MapMarker marker) {
      ListenerSet listeners = (ListenerSet) ((HashMap) this.secondary).get(marker);
      if (listeners != null) {
         FocusFailureListener listener = listeners.focusFailureListener;
         if (listener != null) {
            listener.onFocusFailed(marker);
         }
      }
   }

   @Override
   public int getImageFormat() {
      return ((ImageSource) this.primary).getImageFormat();
   }

   @Override
   public int getHeight() {
      return ((ImageSource) this.primary).getHeight();
   }

   @Override
   public Surface getSurface() {
      return ((ImageSource) this.primary).getSurface();
   }

   @Override
   public int getWidth() {
      return ((ImageSource) this.primary).getWidth();
   }

   @Override
   public void resolvePermissions() {
      ((PermissionRequester) this.secondary).request((String[]) this.primary);
   }

   /**
    * An unknown observer does nothing. For a known one, the active flag is cleared under the lock
    * before the removal task is queued.
    */
   @Override
   public void removeObserver(Observer observer) {
      synchronized ((HashMap) this.secondary) {
         ObserverWrapper removed = (ObserverWrapper) ((HashMap) this.secondary).remove(observer);
         if (removed != null) {
            removed.active.set(false);
            ExecutorProvider.directExecutor().execute(new ObserverRemovalTask(this, 4, removed));
         }
      }
   }

   @Override
   public void clearOnImageAvailableListener() {
      ((ImageSource) this.primary).clearOnImageAvailableListener();
   }

   @Override
   public EncodeMode getImageTransform(EncodeOptions options) {
      return EncodeMode.TRANSFORMED;
   }

   /**
    * Adding an observer again replaces its entry. The old entry's active flag is cleared first, and the
    * swap task receives both entries, with previous null on the first add. The executor must be a
    * SequentialExecutor or the cast throws.
    */
   @Override
   public void addObserver(Executor executor, Observer observer) {
      synchronized ((HashMap) this.secondary) {
         ObserverWrapper previous = (ObserverWrapper) ((HashMap) this.secondary).get(observer);
         if (previous != null) {
            previous.active.set(false);
         }

         ObserverWrapper current = new ObserverWrapper((SequentialExecutor) executor, observer);
         ((HashMap) this.secondary).put(observer, current);
         ExecutorProvider.directExecutor().execute(new ObserverSwapTask(this, previous, current, 20));
      }
   }

   @Override
   public boolean saveBitmap(Object data, File file, EncodeOptions options) {
      DrawableResource resource = (DrawableResource) data;
      PooledBitmap bitmap = new PooledBitmap(((BitmapDrawable) resource.get()).getBitmap(), (BitmapStore) this.primary);
      return ((BitmapWriter) this.secondary).saveBitmap(bitmap, file, options);
   }

   @Override
   public void onPreviewStarted(MapMarker marker) {
      ListenerSet listeners = (ListenerSet) ((HashMap) this.secondary).get(marker);
      if (listeners != null) {
         MapListener listener = listeners.mapListener;
         if (listener != null) {
            listener.onPreviewStarted(marker);
         }
      }
   }

   @Override
   public void onPreviewStopped(MapMarker marker) {
      ListenerSet listeners = (ListenerSet) ((HashMap) this.secondary).get(marker);
      if (listeners != null) {
         MapListener listener = listeners.mapListener;
         if (listener != null) {
            listener.onPreviewStopped(marker);
         }
      }
   }

   @Override
   public void onError(String message) {
      String formatted = String.format(message);
      ((ReplyResult) this.primary).error("IO_ERROR", formatted, null);
   }

   /**
    * A null or empty list becomes NOT_FOUND, quoting the query held in secondary. Each timestamp
    * is the current epoch time in milliseconds, taken once per address rather than read from the
    * geocoder; the UTC zone does not change the value.
    */
   @Override
   public void onGeocode(List addresses) {
      ReplyResult result = (ReplyResult) this.primary;
      if (addresses != null && addresses.size() > 0) {
         ArrayList coordinates = new ArrayList<>(addresses.size());
         for (Address address : (List<Address>) addresses) {
            HashMap location = new HashMap<>();
            location.put("latitude", address.getLatitude());
            location.put("longitude", address.getLongitude());
            location.put("timestamp", Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis());
            coordinates.add(location);
         }

         result.success(coordinates);
      } else {
         result.error("NOT_FOUND", Strings.appendAll(new StringBuilder("No coordinates found for '"), (String) this.secondary, "'"), null);
      }
   }

   @Override
   public boolean isEventHandled(MapMarker marker) {
      ListenerSet listeners = (ListenerSet) ((HashMap) this.secondary).get(marker);
      if (listeners != null) {
         EventHandler handler = listeners.eventHandler;
         if (handler != null) {
            return handler.isEventHandled(marker);
         }
      }

      return false;
   }

   @Override
   public StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
      // Traces of 1024 elements or fewer pass through unchanged. Each trimmer in turn receives the
      // untrimmed elements until one leaves 1024 or fewer; an empty array goes straight to the
      // fallback.
      if (elements.length <= 1024) {
         return elements;
      }

      StackTraceTrimmer[] trimmers = (StackTraceTrimmer[]) this.primary;
      StackTraceElement[] trimmed = elements;
      for (int i = 0; i < trimmers.length; i++) {
         StackTraceTrimmer trimmer = trimmers[i];
         if (trimmed.length <= 1024) {
            break;
         }

         trimmed = trimmer.trimStackTrace(elements);
      }

      // Fall back to the default trimmer when the configured ones left it too deep.
      return trimmed.length > 1024 ? ((DepthTrimmer) this.secondary).trimStackTrace(trimmed) : trimmed;
   }

   @Override
   public int getMaxImages() {
      return ((ImageSource) this.primary).getMaxImages();
   }

   @Override
   public void sendMessage(Object message) {
      ByteBuffer buffer = ((ReplyContext) this.secondary).channel.codec.encode(message);
      ((ReplySink) this.primary).reply(buffer);
   }

   @Override
   public CameraImage acquireNextImage() {
      return this.wrapImage(((ImageSource) this.primary).acquireNextImage());
   }

   /**
    * For kind 21 this gives the owner's simple class name followed by the added fields, for
    * example "Foo{a=1, b=null}". Other kinds use Object.toString.
    */
   @Override
   public String toString() {
      switch (this.kind) {
         case 21: {
            StringBuilder builder = new StringBuilder(100);
            builder.append(this.secondary.getClass().getSimpleName());
            builder.append('{');
            ArrayList fields = (ArrayList) this.primary;
            int size = fields.size();
            for (int i = 0; i < size; i++) {
               builder.append((String) fields.get(i));
               if (i < size - 1) {
                  builder.append(", ");
               }
            }

            return builder.append('}').toString();
         }
         default:
            return super.toString();
      }
   }

   @Override
   public void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
      ListenerAdapter adapter = new ListenerAdapter(this, 4, listener);
      ((ImageSource) this.primary).setOnImageAvailableListener(adapter, executor);
   }

   @Override
   public void onCaptureCompleted(MapMarker marker) {
      ListenerSet listeners = (ListenerSet) ((HashMap) this.secondary).get(marker);
      if (listeners != null) {
         MapListener listener = listeners.mapListener;
         if (listener != null) {
            listener.onCaptureCompleted(marker);
         }
      }
   }

   /**
    * A null value is written as "null".
    */
   public void addField(String name, Object value) {
      String field = Strings.concat(name, "=", String.valueOf(value));
      ((ArrayList) this.primary).add(field);
   }

   /**
    * The values are copied, so later changes to the source map do not show in the result. A null
    * map gives an empty one.
    */
   public NamedMetadata buildMetadata() {
      Map map;
      if (this.secondary == null) {
         map = Collections.emptyMap();
      } else {
         HashMap values = (HashMap) this.secondary;
         map = Collections.unmodifiableMap(new HashMap<>(values));
      }

      String name = (String) this.primary;
      return new NamedMetadata(name, map);
   }

   @Override
   public Deferred createTask(Object value) {
      Boolean flag = (Boolean) value;
      return ((SyncService) this.secondary).tasks.schedule(new TaskStep(this, 1, flag));
   }

   public TaggedImage wrapImage(CameraImage image) {
      // A null image returns before the tag is cleared, so the tag stays in place for the next
      // non-null image.
      if (image == null) {
         return null;
      }

      TagBundle tags;
      if (this.secondary == null) {
         tags = TagBundle.EMPTY;
      } else {
         CaptureTag tag = (CaptureTag) this.secondary;
         // Only the first of the tag's values is used, so an empty values list throws.
         ArrayMap map = new ArrayMap<>();
         map.put(tag.key, tag.values.get(0));
         tags = new TagBundle(map);
      }

      // The tag applies to a single image only.
      this.secondary = null;
      return new TaggedImage(image, new Size(image.getWidth(), image.getHeight()), new FrameInfoHolder(new FrameInfo(null, tags, image.getInfo().getTimestamp())));
   }

   public TaggedDispatcher(int kind, Object secondary, Object primary, boolean flag) {
      this.kind = kind;
      this.secondary = secondary;
      this.primary = primary;
   }

   public TaggedDispatcher(int kind, boolean flag) {
      this.kind = kind;
   }

   public TaggedDispatcher(Object primary, int kind, Object secondary) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Only the two known descriptors are accepted, and afterwards exactly one of primary and
    * secondary is non-null. Any other descriptor, including null, throws RemoteException.
    */
   public TaggedDispatcher(IBinder binder) throws RemoteException {
      this.kind = 17;
      String interfaceDescriptor = binder.getInterfaceDescriptor();
      if ("android.os.IMessenger".equals(interfaceDescriptor)) {
         this.primary = new Messenger(binder);
         this.secondary = null;
      } else {
         if (!"com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
            throw new RemoteException();
         }

         this.secondary = new CompatMessenger(binder);
         this.primary = null;
      }
   }

   public TaggedDispatcher(Object owner) {
      this.kind = 21;
      Checks.notNull(owner);
      this.secondary = owner;
      this.primary = new ArrayList<>();
   }

   public TaggedDispatcher(ThreadPoolExecutor executor) {
      this.kind = 27;
      this.secondary = new WorkQueue();
      this.primary = executor;
   }

   public TaggedDispatcher(StackTraceTrimmer[] trimmers) {
      this.kind = 18;
      this.primary = trimmers;
      this.secondary = new DepthTrimmer(9);
   }

   public TaggedDispatcher(MessageBus messenger, InstanceManager instanceManager) {
      this.kind = 28;
      this.primary = instanceManager;
      this.secondary = new MessengerHolder(messenger);
   }

   /**
    * The main-thread task is posted only after both fields are set, because it receives this
    * instance.
    */
   public TaggedDispatcher(MapHost googleMap) {
      this.kind = 8;
      this.secondary = new HashMap<>();
      this.primary = googleMap;
      new Handler(Looper.getMainLooper()).post(new PostedTask(7, this));
   }

   /**
    * Kind 25 pairs the hash cache with a pool of 10 digest holders. Every kind other than 22 and
    * 25 gets the pointer-event cache that pollEvent reads.
    */
   public TaggedDispatcher(int kind) {
      this.kind = kind;
      switch (kind) {
         case 22:
            this.primary = new LiveValue();
            this.secondary = new HashMap<>();
            return;
         case 25:
            this.primary = new LruStore(1000L);
            this.secondary = ObjectPools.create(10, new DigestHolderFactory());
            return;
         default:
            this.primary = new LongSparseArray<>();
            this.secondary = new PriorityQueue<>();
            return;
      }
   }

   public TaggedDispatcher(ImageSource source) {
      this.kind = 4;
      this.primary = source;
   }

   public TaggedDispatcher(MessageHost localizationChannel) {
      this.kind = 11;
      CallHandler localizationHandler = new CallHandler(1, this);
      CallChannel channel = new CallChannel(localizationChannel, "flutter/localization", JsonCallCodec.INSTANCE, null);
      this.primary = channel;
      channel.setHandler(localizationHandler);
   }

   public TaggedDispatcher(MessageHost processTextChannel, PackageManager packageManager) {
      this.kind = 12;
      CallHandler handler = new CallHandler(6, this);
      this.primary = packageManager;
      new CallChannel(processTextChannel, "flutter/processtext", StandardCallCodec.INSTANCE, null).setHandler(handler);
   }

   public TaggedDispatcher(BoundsCallback layoutManager) {
      this.kind = 19;
      this.primary = layoutManager;
      BoundFlags flags = new BoundFlags();
      flags.boundFlags = 0;
      this.secondary = flags;
   }

   public TaggedDispatcher(EditText editText) {
      this.kind = 9;
      this.primary = editText;
      EditTextWatcher watcher = new EditTextWatcher(editText);
      this.secondary = watcher;
      editText.addTextChangedListener(watcher);
      if (EditableFactory.instance == null) {
         synchronized (EditableFactory.LOCK) {
            // The check is repeated under the lock so that concurrent first callers build only one
            // factory. forName with false loads the class without initializing it. A failed lookup
            // is ignored and the factory is still published.
            if (EditableFactory.instance == null) {
               EditableFactory factory = new EditableFactory();
               try {
                  EditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactory.class.getClassLoader());
               } catch (Throwable ignored) {
               }

               EditableFactory.instance = factory;
            }
         }
      }

      // Every EditText set up here receives the same shared factory.
      editText.setEditableFactory(EditableFactory.instance);
   }
}
