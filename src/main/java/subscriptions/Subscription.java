/*
 * Declares a handle whose unsubscribe ends a subscription.
 */
package subscriptions;

public interface Subscription {
   void unsubscribe();
}
