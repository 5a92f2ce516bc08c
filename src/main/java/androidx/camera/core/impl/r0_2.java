package androidx.camera.core.impl;

import java.util.concurrent.Executor;

public interface r0_2 {
   void i(q0_2 observer);

   void l(Executor executor, q0_2 observer);
}
