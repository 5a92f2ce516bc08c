package bridge;

import channels.MessageBus;

import io.flutter.plugins.camerax.e0_2;

public class PigeonContext {
   public final MessageBus messenger;
   public final e0_2 instanceManager;

   public PigeonContext(MessageBus messenger, e0_2 instanceManager) {
      this.messenger = messenger;
      this.instanceManager = instanceManager;
   }
}
