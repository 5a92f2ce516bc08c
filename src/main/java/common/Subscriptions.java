/*
 * Turns a Runnable into a Subscription whose unsubscribe runs that Runnable each time it is
 * called.
 */
package common;

import subscriptions.Subscription;

public class Subscriptions {
   public static Subscription of(Runnable task) {
      return task::run;
   }
}
