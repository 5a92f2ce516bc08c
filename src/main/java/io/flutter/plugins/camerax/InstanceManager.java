/*
 * Assigns increasing numeric identifiers to objects by identity; every method is synchronized on
 * the manager.
 */
package io.flutter.plugins.camerax;

import java.util.IdentityHashMap;
import java.util.Map;

public class InstanceManager {
   /**
    * Identity keys, so two equal but distinct objects each get their own identifier.
    */
   private final Map<Object, Long> identifiers = new IdentityHashMap<>();
   private long next;

   public synchronized boolean containsInstance(Object instance) {
      return this.identifiers.containsKey(instance);
   }

   public synchronized Long addInstance(Object instance) {
      // Identifiers start at 0, and adding the same instance again replaces its identifier with a
      // new one.
      Long identifier = this.next++;
      this.identifiers.put(instance, identifier);
      return identifier;
   }

   public synchronized Long getIdentifier(Object instance) {
      return this.identifiers.get(instance);
   }
}
