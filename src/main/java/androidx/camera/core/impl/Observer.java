/*
 * Declares the callback that receives each new value pushed to an observer.
 */
package androidx.camera.core.impl;

public interface Observer {
   void onNewData(Object value);
}
