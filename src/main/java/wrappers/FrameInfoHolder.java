/*
 * Wraps a FrameInfo and reads its timestamp field for getTimestamp.
 */
package wrappers;

import frames.FrameInfo;

public class FrameInfoHolder {
   public final FrameInfo info;

   public FrameInfoHolder(FrameInfo info) {
      this.info = info;
   }

   public long getTimestamp() {
      return this.info.timestamp;
   }
}
