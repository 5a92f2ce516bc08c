/*
 * Tests a child's start and end against a parent's start and end, using one three-bit mask per
 * comparison packed into boundFlags.
 */
package layout;

public class BoundFlags {
   public int boundFlags;
   public int parentStart;
   public int parentEnd;
   public int childStart;
   public int childEnd;

   /**
    * The masks at shifts 0, 4, 8 and 12 cover childStart against parentStart and parentEnd, then
    * childEnd against each; for example 0x2002 requires childStart == parentStart and childEnd ==
    * parentEnd and skips the other two.
    */
   public boolean boundsMatch() {
      return this.matches(0, this.childStart, this.parentStart) && this.matches(4, this.childStart, this.parentEnd)
            && this.matches(8, this.childEnd, this.parentStart) && this.matches(12, this.childEnd, this.parentEnd);
   }

   // The 3 bits at shift allow greater (1), equal (2) or less (4); with none set the comparison is skipped.
   private boolean matches(int shift, int value, int bound) {
      int allowed = (this.boundFlags >> shift) & 7;
      int result = value > bound ? 1 : (value == bound ? 2 : 4);
      return allowed == 0 || (allowed & result) != 0;
   }
}
