/*
 * Declares sending a message on a named channel with a reply sink, and registering a handler for
 * each channel name.
 */
package engine;

import java.nio.ByteBuffer;
import java.util.function.BiConsumer;

public interface MessageHost {
   void send(String channel, ByteBuffer message, ReplySink callback);

   void setMessageHandler(String channel, BiConsumer<ByteBuffer, ReplySink> handler);
}
