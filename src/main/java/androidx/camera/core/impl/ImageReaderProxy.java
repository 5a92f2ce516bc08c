/*
 * Declares an image source that hands out CameraImage frames, reports its size, format and
 * capacity, exposes a Surface, and notifies one listener on a chosen Executor.
 */
package androidx.camera.core.impl;

import android.view.Surface;

import camera.CameraImage;

import java.util.concurrent.Executor;

public interface ImageReaderProxy {
   CameraImage acquireLatestImage();

   CameraImage acquireNextImage();

   void close();

   int getImageFormat();

   int getHeight();

   Surface getSurface();

   int getWidth();

   void clearOnImageAvailableListener();

   int getMaxImages();

   void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor);
}
