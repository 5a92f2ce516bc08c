/*
 * Keeps entries in access order and drops the least recently used one whenever an insertion leaves
 * more than maxSize entries.
 */
package util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruStore extends LinkedHashMap<Object, Object> {
   private final long maxSize;

   public LruStore(long maxSize) {
      super(16, 0.75F, true);
      this.maxSize = maxSize;
   }

   @Override
   protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
      return this.size() > this.maxSize;
   }
}
