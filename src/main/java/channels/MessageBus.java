/*
 * Marker interface that adds nothing to MessageHost.
 */
package channels;

import engine.MessageHost;

public interface MessageBus extends MessageHost {
}
