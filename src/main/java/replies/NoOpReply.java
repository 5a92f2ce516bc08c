/*
 * MessageReply that discards every message it is given.
 */
package replies;

import channels.MessageReply;

public class NoOpReply implements MessageReply {
   @Override
   public void sendMessage(Object message) {
   }
}
