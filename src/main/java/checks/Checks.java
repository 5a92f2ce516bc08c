/*
 * Returns its argument unchanged and throws a NullPointerException with no message when it is
 * null.
 */
package checks;

public class Checks {
   public static <T> T notNull(T value) {
      if (value == null) {
         throw new NullPointerException();
      }

      return value;
   }
}
