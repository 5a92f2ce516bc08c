/*
 * Reuses objects: acquire takes a released instance when one is free and otherwise builds a new
 * one with the factory.
 */
package pooling;

import java.util.ArrayDeque;
import java.util.function.Supplier;

public class ObjectPool {
   private final int maxSize;
   private final Supplier<?> factory;
   private final ArrayDeque<Object> free = new ArrayDeque<>();

   public ObjectPool(int maxSize, Supplier<?> factory) {
      this.maxSize = maxSize;
      this.factory = factory;
   }

   public synchronized Object acquire() {
      Object instance = this.free.poll();
      return instance != null ? instance : this.factory.get();
   }

   public synchronized void release(Object instance) {
      // At most maxSize idle instances are kept and extras are dropped; push with poll reuses the
      // most recently released first.
      if (this.free.size() < this.maxSize) {
         this.free.push(instance);
      }
   }
}
