/*
 * Immutable record of a frame's capture result, tag bundle and timestamp, stored as given without
 * checks.
 */
package frames;

import androidx.camera.core.impl.TagBundle;

public class FrameInfo {
   public final Object captureResult;
   public final TagBundle tags;
   public final long timestamp;

   public FrameInfo(Object captureResult, TagBundle tags, long timestamp) {
      this.captureResult = captureResult;
      this.tags = tags;
      this.timestamp = timestamp;
   }
}
