/*
 * Declares a source that creates Subscription handles.
 */
package subscriptions;

public interface SubscriptionSource {
   Subscription createSubscription();
}
