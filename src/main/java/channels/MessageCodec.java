/*
 * Declares conversion between message objects and ByteBuffer payloads.
 */
package channels;

import java.nio.ByteBuffer;

public interface MessageCodec {
   ByteBuffer encode(Object message);

   Object decode(ByteBuffer message);
}
