/*
 * Sets the enabled flag on the SyncService held in the owner's secondary field and returns that
 * flag, so as a Callable its result is the flag itself, null included.
 */
package steps;

import app.dispatch.TaggedDispatcher;

import java.util.concurrent.Callable;

import sync.SyncService;

public class TaskStep implements Callable<Object> {
   public final int kind;
   private final TaggedDispatcher owner;
   private final Boolean flag;

   public TaskStep(TaggedDispatcher owner, int kind, Boolean flag) {
      this.owner = owner;
      this.kind = kind;
      this.flag = flag;
   }

   @Override
   public Object call() {
      ((SyncService) this.owner.secondary).enabled = this.flag;
      return this.flag;
   }
}
