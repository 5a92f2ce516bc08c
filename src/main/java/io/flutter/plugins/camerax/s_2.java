package io.flutter.plugins.camerax;

import channels.MessageBus;

public class s_2 {
   public final MessageBus messenger;

   public s_2(MessageBus messenger) {
      this.messenger = messenger;
   }
}
