/*
 * Holds one MessageBus in a final field.
 */
package io.flutter.plugins.camerax;

import channels.MessageBus;

public class MessengerHolder {
   public final MessageBus messenger;

   public MessengerHolder(MessageBus messenger) {
      this.messenger = messenger;
   }
}
