/*
 * Declares turning a value into a Deferred.
 */
package tasks;

public interface TaskContinuation {
   Deferred createTask(Object value);
}
