/*
 * Joins strings by appending them to a StringBuilder.
 */
package camera;

public class Strings {
   /**
    * Appends after whatever the builder already holds and returns all of it: a builder holding "a"
    * with parts "b" and "c" gives "abc".
    */
   public static String appendAll(StringBuilder builder, String... parts) {
      for (String part : parts) {
         builder.append(part);
      }

      return builder.toString();
   }

   public static String concat(String... parts) {
      return appendAll(new StringBuilder(), parts);
   }
}
