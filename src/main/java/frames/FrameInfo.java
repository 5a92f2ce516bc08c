package frames;

import androidx.camera.core.impl.O0_2;

public class FrameInfo {
   public final Object captureResult;
   public final O0_2 tags;
   public final long timestamp;

   public FrameInfo(Object captureResult, O0_2 tags, long timestamp) {
      this.captureResult = captureResult;
      this.tags = tags;
      this.timestamp = timestamp;
   }
}
