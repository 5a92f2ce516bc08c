package androidx.camera.core.impl;

public interface q0_2 {
   void a(Object value);
}
