/*
 * Editable.Factory subclass holding only shared static fields, with no behaviour of its own.
 */
package text;

import android.text.Editable;

public class EditableFactory extends Editable.Factory {
   public static final Object LOCK = new Object();
   public static volatile EditableFactory instance;
   public static Class<?> watcherClass;
}
