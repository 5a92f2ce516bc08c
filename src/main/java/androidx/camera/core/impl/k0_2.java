package androidx.camera.core.impl;

import executors.SequentialExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

public class k0_2 {
   public final AtomicBoolean a = new AtomicBoolean(true);
   private final SequentialExecutor executor;
   private final q0_2 observer;

   public k0_2(SequentialExecutor executor, q0_2 observer) {
      this.executor = executor;
      this.observer = observer;
   }

   public void b(Object value) {
      // The flag is read when the task runs, so an observer removed meanwhile gets nothing.
      this.executor.execute(() -> {
         if (this.a.get()) {
            this.observer.a(value);
         }
      });
   }
}
