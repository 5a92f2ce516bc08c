/*
 * Builds an ObjectPool with the given size limit and factory.
 */
package pools;

import java.util.function.Supplier;

import pooling.ObjectPool;

public class ObjectPools {
   public static ObjectPool create(int maxSize, Supplier<?> factory) {
      return new ObjectPool(maxSize, factory);
   }
}
