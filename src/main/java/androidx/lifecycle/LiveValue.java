/*
 * Broadcasts each value to a set of ObserverWrapper instances, and each wrapper queues its own
 * delivery.
 */
package androidx.lifecycle;

import androidx.camera.core.impl.ObserverWrapper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LiveValue {
   /**
    * Copy-on-write, so setValue iterates a snapshot that adds or removes during a broadcast cannot
    * disturb, and the same wrapper added twice is kept once.
    */
   private final Set<ObserverWrapper> observers = new CopyOnWriteArraySet<>();

   public void addObserver(ObserverWrapper observer) {
      this.observers.add(observer);
   }

   public void removeObserver(ObserverWrapper observer) {
      this.observers.remove(observer);
   }

   public void setValue(Object value) {
      for (ObserverWrapper observer : this.observers) {
         observer.update(value);
      }
   }
}
