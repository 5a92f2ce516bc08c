package androidx.camera.core.impl;

import android.view.Surface;

import camera.CameraImage;

import java.util.concurrent.Executor;

public interface i0_2 {
   CameraImage acquireLatestImage();

   CameraImage t();

   void close();

   int g();

   int getHeight();

   Surface getSurface();

   int getWidth();

   void j();

   int r();

   void u(h0_2 listener, Executor executor);
}
