/*
 * Marker interface with no members; SubscriptionTask uses its Class object as a map key.
 */
package common;

public interface ListenedComponent {
}
