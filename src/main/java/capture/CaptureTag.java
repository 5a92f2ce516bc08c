/*
 * Pairs a string key with a list of values, both held as fixed references.
 */
package capture;

import java.util.List;

public class CaptureTag {
   public final String key;
   public final List<Object> values;

   public CaptureTag(String key, List<Object> values) {
      this.key = key;
      this.values = values;
   }
}
