/*
 * Bundles a MessageBus with an InstanceManager so both travel together as one pair of fixed
 * references.
 */
package bridge;

import channels.MessageBus;

import io.flutter.plugins.camerax.InstanceManager;

public class PigeonContext {
   public final MessageBus messenger;
   public final InstanceManager instanceManager;

   public PigeonContext(MessageBus messenger, InstanceManager instanceManager) {
      this.messenger = messenger;
      this.instanceManager = instanceManager;
   }
}
