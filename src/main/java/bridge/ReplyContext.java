/*
 * Holds one BasicChannel in a final field.
 */
package bridge;

import messaging.BasicChannel;

public class ReplyContext {
   public final BasicChannel channel;

   public ReplyContext(BasicChannel channel) {
      this.channel = channel;
   }
}
