/*
 * Passes every message straight on to another MessageReply, adding only a fixed kind number that
 * this class never reads.
 */
package io.flutter.plugins.camerax;

import channels.MessageReply;

public class ForwardingReply implements MessageReply {
   public final int kind;
   private final MessageReply reply;

   public ForwardingReply(int kind, MessageReply reply) {
      this.kind = kind;
      this.reply = reply;
   }

   @Override
   public void sendMessage(Object message) {
      this.reply.sendMessage(message);
   }
}
