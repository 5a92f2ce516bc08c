/*
 * When run, removes the ListenedComponent entry from the HashMap held in the owner's secondary
 * field, and does nothing if that field is null.
 */
package trace;

import app.dispatch.TaggedDispatcher;

import common.ListenedComponent;

import java.util.HashMap;

public class SubscriptionTask implements Runnable {
   public final int kind;
   private final TaggedDispatcher owner;

   public SubscriptionTask(int kind, TaggedDispatcher owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public void run() {
      if (this.owner.secondary != null) {
         ((HashMap) this.owner.secondary).remove(ListenedComponent.class);
      }
   }
}
