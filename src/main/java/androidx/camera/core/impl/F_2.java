package androidx.camera.core.impl;

public interface F_2 {
   int d();

   int i(int displayRotation);
}
