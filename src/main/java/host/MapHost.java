/*
 * Declares setters for four marker callbacks: focus started, focus failed, event handling and
 * preview changes.
 */
package host;

import listeners.EventHandler;
import listeners.FocusFailureListener;
import listeners.FocusStartListener;
import listeners.PreviewListener;

public interface MapHost {
   void setFocusStartListener(FocusStartListener listener);

   void setFocusFailureListener(FocusFailureListener listener);

   void setEventHandler(EventHandler handler);

   void setPreviewListener(PreviewListener listener);
}
