/*
 * Runs each step at once on the calling thread, one step at a time under the queue's lock, and
 * returns a Deferred already completed with its result or exception.
 */
package queue;

import java.util.concurrent.Callable;

import tasks.Deferred;

public class WorkQueue {
   public synchronized Deferred schedule(Callable<?> step) {
      Deferred deferred = new Deferred();
      try {
         deferred.complete(step.call());
      } catch (Exception e) {
         deferred.completeExceptionally(e);
      }

      return deferred;
   }
}
