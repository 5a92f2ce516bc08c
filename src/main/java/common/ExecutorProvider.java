/*
 * Supplies an Executor that runs each task immediately on the calling thread.
 */
package common;

import java.util.concurrent.Executor;

public class ExecutorProvider {
   public static Executor directExecutor() {
      return Runnable::run;
   }
}
