/*
 * Holds a map of string-keyed tags; EMPTY shares an immutable empty map, so writing into its
 * tagMap throws.
 */
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.Map;

public class TagBundle {
   public static final TagBundle EMPTY = new TagBundle(Collections.emptyMap());
   public final Map<String, Object> tagMap;

   public TagBundle(Map<String, Object> tagMap) {
      this.tagMap = tagMap;
   }
}
