package androidx.lifecycle;

import androidx.camera.core.impl.k0_2;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class E_2 {
   private final Set<k0_2> observers = new CopyOnWriteArraySet<>();

   public void c(k0_2 observer) {
      this.observers.add(observer);
   }

   public void d(k0_2 observer) {
      this.observers.remove(observer);
   }

   public void e(Object value) {
      for (k0_2 observer : this.observers) {
         observer.b(value);
      }
   }
}
