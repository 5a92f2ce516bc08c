package androidx.camera.core.impl;

public interface h0_2 {
   void a(i0_2 reader);
}
