/*
 * When run, registers the owner as the focus-start, focus-failure, event and preview listener of
 * the MapHost held in its primary field.
 */
package runnables;

import app.dispatch.TaggedDispatcher;

import host.MapHost;

public class PostedTask implements Runnable {
   public final int kind;
   private final TaggedDispatcher owner;

   public PostedTask(int kind, TaggedDispatcher owner) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public void run() {
      // The owner's primary field must hold a MapHost or the cast throws.
      MapHost host = (MapHost) this.owner.primary;
      host.setFocusStartListener(this.owner);
      host.setFocusFailureListener(this.owner);
      host.setEventHandler(this.owner);
      host.setPreviewListener(this.owner);
   }
}
