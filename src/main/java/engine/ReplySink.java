/*
 * Declares the callback that takes an encoded reply buffer.
 */
package engine;

import java.nio.ByteBuffer;

public interface ReplySink {
   void reply(ByteBuffer reply);
}
