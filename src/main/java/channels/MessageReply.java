/*
 * Declares the callback that receives a decoded reply message.
 */
package channels;

public interface MessageReply {
   void sendMessage(Object message);
}
