/*
 * Converts lists to and from UTF-8 JSON array text for channel messages.
 */
package channels;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonCallCodec implements MessageCodec {
   public static final JsonCallCodec INSTANCE = new JsonCallCodec();

   @Override
   public ByteBuffer encode(Object message) {
      // Only a List is accepted; any other message fails the cast with a ClassCastException.
      return StandardCharsets.UTF_8.encode(new JSONArray((List<?>) message).toString());
   }

   @Override
   public Object decode(ByteBuffer message) {
      if (message == null) {
         return null;
      }

      try {
         JSONArray array = new JSONArray(StandardCharsets.UTF_8.decode(message).toString());
         List<Object> list = new ArrayList<>(array.length());
         for (int i = 0; i < array.length(); i++) {
            // A JSON null would come back as the JSONObject.NULL marker, so it is mapped to Java
            // null; nested arrays and objects stay JSONArray and JSONObject.
            list.add(array.isNull(i) ? null : array.get(i));
         }

         return list;
      } catch (JSONException e) {
         throw new IllegalArgumentException(e);
      }
   }
}
