/*
 * Runs submitted tasks one at a time, in submission order, on a delegate executor.
 */
package executors;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SequentialExecutor implements Executor {
   private final Executor delegate;
   private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
   /**
    * Guarded by the queue lock; it is true while a drain is scheduled or running, so at most one
    * drain exists.
    */
   private boolean running;

   public SequentialExecutor(Executor delegate) {
      this.delegate = delegate;
   }

   @Override
   public void execute(Runnable task) {
      synchronized (this.queue) {
         this.queue.add(task);
         if (this.running) {
            return;
         }

         this.running = true;
      }

      // Example: task A arrives while idle and schedules a drain, and B arrives before that drain
      // ends and is only queued; the drain runs A, then B, then clears running.
      this.delegate.execute(this::drain);
   }

   private void drain() {
      while (true) {
         Runnable task;
         synchronized (this.queue) {
            task = this.queue.poll();
            if (task == null) {
               this.running = false;
               return;
            }
         }

         task.run();
      }
   }
}
