/*
 * Declares registration of Observer callbacks, each delivered on the Executor given when it is
 * added.
 */
package androidx.camera.core.impl;

import java.util.concurrent.Executor;

public interface Observable {
   void removeObserver(Observer observer);

   void addObserver(Executor executor, Observer observer);
}
