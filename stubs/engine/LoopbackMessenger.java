// Stand-in for the Flutter engine's binary messenger: a message sent on a channel goes to that channel's handler here.
package engine;

import channels.MessageBus;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public class LoopbackMessenger implements MessageBus {
   private final Map<String, BiConsumer<ByteBuffer, ReplySink>> handlers = new HashMap<>();

   @Override
   public void send(String channel, ByteBuffer message, ReplySink callback) {
      // Delivers the message synchronously to a handler registered on this same object, whereas
      // Flutter's messenger passes it across to Dart.
      BiConsumer<ByteBuffer, ReplySink> handler = this.handlers.get(channel);
      if (handler == null) {
         callback.reply(null);
      } else {
         handler.accept(message, callback);
      }
   }

   @Override
   public void setMessageHandler(String channel, BiConsumer<ByteBuffer, ReplySink> handler) {
      this.handlers.put(channel, handler);
   }
}
