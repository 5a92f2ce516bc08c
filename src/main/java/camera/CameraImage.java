/*
 * Declares a camera frame's width, height and attached frame info.
 */
package camera;

import wrappers.FrameInfoHolder;

public interface CameraImage {
   int getWidth();

   int getHeight();

   FrameInfoHolder getInfo();
}
