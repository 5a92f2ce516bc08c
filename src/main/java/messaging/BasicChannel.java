/*
 * Sends messages on one named channel of a MessageBus, encoding with the codec and decoding each
 * reply with the same codec before passing it to the callback.
 */
package messaging;

import channels.MessageBus;
import channels.MessageCodec;
import channels.MessageReply;

public class BasicChannel {
   public final MessageCodec codec;
   private final MessageBus bus;
   private final String name;

   public BasicChannel(MessageBus bus, String name, MessageCodec codec, Object taskQueue) {
      this.bus = bus;
      this.name = name;
      this.codec = codec;
   }

   public void send(Object message, MessageReply callback) {
      // The callback must be non-null, because the reply lambda calls it unconditionally.
      this.bus.send(this.name, this.codec.encode(message), reply -> callback.sendMessage(this.codec.decode(reply)));
   }
}
