package io.flutter.plugins.camerax;

import java.util.IdentityHashMap;
import java.util.Map;

public class e0_2 {
   private final Map<Object, Long> identifiers = new IdentityHashMap<>();
   private long next;

   public synchronized boolean d(Object instance) {
      return this.identifiers.containsKey(instance);
   }

   public synchronized Long b(Object instance) {
      Long identifier = this.next++;
      this.identifiers.put(instance, identifier);
      return identifier;
   }

   public synchronized Long e(Object instance) {
      return this.identifiers.get(instance);
   }
}
