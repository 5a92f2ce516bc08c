/*
 * Pairs an Observer with a SequentialExecutor so values reach it one at a time in the order update
 * is called, and lets delivery be switched off through the active flag.
 */
package androidx.camera.core.impl;

import executors.SequentialExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

public class ObserverWrapper {
   /**
    * Starts true; once it is cleared, update still queues tasks, but each one does nothing when it
    * runs.
    */
   public final AtomicBoolean active = new AtomicBoolean(true);
   private final SequentialExecutor executor;
   private final Observer observer;

   public ObserverWrapper(SequentialExecutor executor, Observer observer) {
      this.executor = executor;
      this.observer = observer;
   }

   public void update(Object value) {
      // The flag is read when the task runs, so an observer removed meanwhile gets nothing.
      this.executor.execute(() -> {
         if (this.active.get()) {
            this.observer.onNewData(value);
         }
      });
   }
}
