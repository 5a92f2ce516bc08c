/*
 * Presents a CameraImage whose size and frame info are supplied from outside instead of read from
 * that image.
 */
package camera;

import android.util.Size;

import wrappers.FrameInfoHolder;

public class TaggedImage implements CameraImage {
   private final CameraImage image;
   private final Size size;
   private final FrameInfoHolder info;

   public TaggedImage(CameraImage image, Size size, FrameInfoHolder info) {
      this.image = image;
      this.size = size;
      this.info = info;
   }

   @Override
   public int getWidth() {
      // Width and height both come from the Size given at construction, never from the wrapped
      // image.
      return this.size.getWidth();
   }

   @Override
   public int getHeight() {
      return this.size.getHeight();
   }

   @Override
   public FrameInfoHolder getInfo() {
      return this.info;
   }
}
