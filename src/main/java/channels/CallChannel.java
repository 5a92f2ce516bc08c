/*
 * Serves method calls arriving on one named channel: it decodes each message, hands the method
 * name and arguments to a CallHandler, and encodes the handler's success or error as the reply
 * through the same codec.
 */
package channels;

import engine.MessageHost;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import plugin.CallHandler;
import plugin.ReplyResult;

public class CallChannel {
   private final MessageHost host;
   private final String name;
   private final MessageCodec codec;

   public CallChannel(MessageHost host, String name, MessageCodec codec, Object taskQueue) {
      this.host = host;
      this.name = name;
      this.codec = codec;
   }

   public void setHandler(CallHandler handler) {
      this.host.setMessageHandler(this.name, (message, sink) -> {
         // A call is [method, arguments]; a reply is [result], or [code, message, details] on error.
         List<?> call = (List<?>) this.codec.decode(message);
         handler.onMethodCall((String) call.get(0), call.get(1), new ReplyResult() {
            @Override
            public void success(Object result) {
               sink.reply(CallChannel.this.codec.encode(Collections.singletonList(result)));
            }

            @Override
            public void error(String code, String errorMessage, Object details) {
               sink.reply(CallChannel.this.codec.encode(Arrays.asList(code, errorMessage, details)));
            }
         });
      });
   }
}
