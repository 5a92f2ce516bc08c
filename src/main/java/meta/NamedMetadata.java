/*
 * Pairs a name with a string-keyed metadata map, both held as fixed references.
 */
package meta;

import java.util.Map;

public class NamedMetadata {
   public final String name;
   public final Map<String, Object> metadata;

   public NamedMetadata(String name, Map<String, Object> metadata) {
      this.name = name;
      this.metadata = metadata;
   }
}
