/*
 * Exercises TaggedDispatcher in its camera roles with Robolectric: mapping a touch point through
 * lens facing and sensor rotation, tagging images from a wrapped image source, forwarding
 * completion and focus results, and delivering live values to observers on an executor. Each test
 * builds the dispatcher through a different constructor, then sets or reads its primary and
 * secondary fields directly. The tests therefore depend on which object each constructor puts in
 * those fields. Fakes report into the shared log list, and assertions compare its contents in
 * order.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Surface;

import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.Observer;
import androidx.camera.core.impl.OnImageAvailableListener;
import androidx.camera.core.impl.TagBundle;
import androidx.lifecycle.LiveValue;

import bridge.PigeonContext;

import camera.CameraImage;
import camera.CancelledException;
import camera.FocusResult;
import camera.ResultValue;
import camera.TouchPoint;

import capture.CaptureTag;

import channels.PigeonCodec;

import completers.Completer;

import engine.LoopbackMessenger;

import executors.SequentialExecutor;

import frames.FrameInfo;

import imaging.ImageSource;

import io.flutter.plugins.camerax.InstanceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

import results.ResultHandler;

import wrappers.FrameInfoHolder;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
   private final List<Object> log = new ArrayList<>();

   /**
    * Builds a camera reporting the given lens facing and sensor rotation, then maps the fixed
    * point (0.2, 0.7) with size 0.1 through it on the default display.
    */
   private TouchPoint touch(int facing, Integer rotation) {
      CameraInfoInternal camera = new CameraInfoInternal() {
         public int getLensFacing() {
            return facing;
         }

         public int getSensorRotationDegrees(int displayRotation) {
            return rotation;
         }
      };
      return new TaggedDispatcher(0, camera, ShadowDisplay.getDefaultDisplay(), false).transformPoint(0.2F, 0.7F, 0.1F);
   }

   private void assertPoint(TouchPoint point, float x, float y) {
      assertEquals(x, point.x, 1e-6F);
      assertEquals(y, point.y, 1e-6F);
      assertEquals(0.1F, point.size, 0F);
   }

   @Test
   public void transformPointRotatesAndMirrors() {
      // Facing 1 rotates the point: 90 gives (y, 1 - x) = (0.7, 0.8), 270 gives (1 - y, x) = (0.3,
      // 0.2) and 180 gives (1 - x, 1 - y) = (0.8, 0.3). Facing 0 also mirrors x, so 90 gives (y,
      // x) = (0.7, 0.2) and rotation 0 gives (0.8, 0.7).
      assertPoint(this.touch(1, 90), 0.7F, 0.8F);
      assertPoint(this.touch(1, 270), 0.3F, 0.2F);
      assertPoint(this.touch(0, 90), 0.7F, 0.2F);
      assertPoint(this.touch(1, 180), 0.8F, 0.3F);
      // A null rotation makes getSensorRotationDegrees throw, so rotation 0 is used.
      assertPoint(this.touch(1, null), 0.2F, 0.7F);
      assertPoint(this.touch(0, null), 0.8F, 0.7F);
   }

   private static CameraImage image(int width, int height, long timestamp) {
      return new CameraImage() {
         public int getWidth() {
            return width;
         }

         public int getHeight() {
            return height;
         }

         public FrameInfoHolder getInfo() {
            return new FrameInfoHolder(new FrameInfo(null, TagBundle.EMPTY, timestamp));
         }
      };
   }

   /**
    * Hands back whatever image is in next for both acquire calls, keeps the listener it is given,
    * and logs close and clear so forwarding can be checked.
    */
   private class Source implements ImageSource {
      CameraImage next;
      OnImageAvailableListener listener;

      public CameraImage acquireLatestImage() {
         return this.next;
      }

      public CameraImage acquireNextImage() {
         return this.next;
      }

      public void close() {
         CameraTest.this.log.add("close");
      }

      public int getImageFormat() {
         return 1;
      }

      public int getHeight() {
         return 2;
      }

      public Surface getSurface() {
         return null;
      }

      public int getWidth() {
         return 3;
      }

      public void clearOnImageAvailableListener() {
         CameraTest.this.log.add("clear");
      }

      public int getMaxImages() {
         return 4;
      }

      public void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
         this.listener = listener;
      }
   }

   @Test
   public void readerTagsOneImageAndForwards() {
      Source source = new Source();
      TaggedDispatcher reader = new TaggedDispatcher(source);
      reader.secondary = new CaptureTag("k", Arrays.<Object>asList(5));
      // With no image ready the dispatcher returns null rather than wrapping it, and the pending
      // tag survives for the next image.
      assertNull(reader.acquireLatestImage());
      source.next = image(4, 3, 77L);
      CameraImage tagged = reader.acquireLatestImage();
      assertEquals(4, tagged.getWidth());
      assertEquals(3, tagged.getHeight());
      assertEquals(5, tagged.getInfo().info.tags.tagMap.get("k"));
      assertEquals(77L, tagged.getInfo().getTimestamp());
      // The tag applies to a single image: the next acquire comes back with an empty tag map until
      // secondary is set again.
      assertTrue(reader.acquireLatestImage().getInfo().info.tags.tagMap.isEmpty());
      reader.secondary = new CaptureTag("k", Arrays.<Object>asList(6));
      assertEquals(6, reader.acquireNextImage().getInfo().info.tags.tagMap.get("k"));

      ImageReaderProxy[] seen = new ImageReaderProxy[1];
      // The dispatcher hands its own listener to the source, so the callback receives the
      // dispatcher rather than the source.
      reader.setOnImageAvailableListener(r -> seen[0] = r, Runnable::run);
      source.listener.onImageAvailable(source);
      assertSame(reader, seen[0]);
      reader.clearOnImageAvailableListener();
      reader.close();
      assertEquals(Arrays.asList(1, 3, 2, null, 4, "clear", "close"), Arrays.asList(reader.getImageFormat(), reader.getWidth(), reader.getHeight(), reader.getSurface(), reader.getMaxImages(), this.log.get(0), this.log.get(1)));
   }

   @Test
   public void completionCallbacks() {
      ResultValue value = new ResultValue();
      Exception failure = new IllegalStateException();
      // The completer records what it is given, so the log shows whether handleResult passes the
      // stored ResultValue or its own argument.
      TaggedDispatcher completion = new TaggedDispatcher(16, new Completer() {
         public void complete(ResultValue result) {
            CameraTest.this.log.add(result);
         }

         public void fail(Throwable error) {
            CameraTest.this.log.add(error);
         }
      });
      completion.secondary = value;
      // handleResult ignores its null argument and completes with the ResultValue held in
      // secondary.
      completion.handleResult(null);
      completion.handleError(failure);
      assertEquals(Arrays.asList(value, failure), this.log);
   }

   @Test
   public void focusResultIsCreatedOnceOnTheChannel() {
      LoopbackMessenger messenger = new LoopbackMessenger();
      List<Object> sent = new ArrayList<>();
      // Records each creation message decoded with the Pigeon codec and replies empty so the send
      // completes.
      messenger.setMessageHandler("dev.flutter.pigeon.FocusMeteringResultFlutterApi.create", (message, sink) -> {
         sent.add(new PigeonCodec().decode(message));
         sink.reply(null);
      });
      TaggedDispatcher callback = new TaggedDispatcher(0, new ResultHandler() {
         public void success(Object result) {
            CameraTest.this.log.add("success " + result);
         }

         public void fail(Throwable error) {
            CameraTest.this.log.add(error);
         }
      });
      InstanceManager instances = new InstanceManager();
      // An instance is registered beforehand, and the FocusResult's identifier is expected to be 1
      // in both the channel message and the success callback.
      instances.addInstance(new Object());
      callback.secondary = new PigeonContext(messenger, instances);
      FocusResult result = new FocusResult();
      callback.handleResult(result);
      // The second call with the same result sends no second create message, yet success still
      // reports its identifier.
      callback.handleResult(result);
      Exception failure = new IllegalStateException();
      // A CancelledException is reported as success with null, while any other error goes to fail.
      callback.handleError(new CancelledException());
      callback.handleError(failure);
      assertEquals(Arrays.asList(Arrays.asList(1L)), sent);
      assertEquals(Arrays.asList("success 1", "success 1", "success null", failure), this.log);
   }

   @Test
   public void observerGetsValuesOnItsExecutorUntilRemoved() {
      TaggedDispatcher live = new TaggedDispatcher(22);
      List<Runnable> pending = new ArrayList<>();
      // Queueing each task in pending instead of running it shows that delivery happens on the
      // executor, not inside setValue.
      SequentialExecutor executor = new SequentialExecutor(pending::add);
      Observer observer = this.log::add;
      live.addObserver(executor, observer);
      // Adding the same observer twice must still deliver each value only once.
      live.addObserver(executor, observer);
      ((LiveValue) live.primary).setValue("a");
      assertTrue(this.log.isEmpty());
      pending.remove(0).run();
      assertEquals(Arrays.asList("a"), this.log);
      ((LiveValue) live.primary).setValue("b");
      // Removal also stops values already queued: the pending task for "b" and the later "c" reach
      // nothing.
      live.removeObserver(observer);
      ((LiveValue) live.primary).setValue("c");
      pending.forEach(Runnable::run);
      assertEquals(Arrays.asList("a"), this.log);
   }
}
