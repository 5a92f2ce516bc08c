/*
 * Cuts stack traces down to at most a fixed number of frames.
 */
package trace;

import java.util.Arrays;

import trimming.StackTraceTrimmer;

public class DepthTrimmer implements StackTraceTrimmer {
   private final int depth;

   public DepthTrimmer(int depth) {
      this.depth = depth;
   }

   @Override
   public StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
      // Arrays no longer than depth come back as the same array; longer ones come back as a copy
      // of the first depth frames.
      return elements.length > this.depth ? Arrays.copyOf(elements, this.depth) : elements;
   }
}
