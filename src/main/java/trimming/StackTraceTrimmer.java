/*
 * Declares a function that shortens a stack trace array.
 */
package trimming;

public interface StackTraceTrimmer {
   StackTraceElement[] trimStackTrace(StackTraceElement[] elements);
}
