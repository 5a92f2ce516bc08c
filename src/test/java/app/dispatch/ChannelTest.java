/*
 * Exercises TaggedDispatcher as a platform-channel handler and channel helper. It lists
 * text-processing activities, answers localization calls as JSON, sends Pigeon-encoded replies,
 * turns geocoder results into replies, clears a pending key request and hands out stored motion
 * events by time. Messages go through a LoopbackMessenger, and the call helper encodes a method
 * call and returns its decoded reply. Replies and callbacks land in the shared log, which
 * assertions read in order.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.util.LongSparseArray;
import android.view.MotionEvent;

import bridge.ReplyContext;

import channels.PigeonCodec;
import channels.StandardCallCodec;

import engine.LoopbackMessenger;
import engine.ReplySink;

import handlers.KeyCallback;

import input.PointerEvent;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;

import messaging.BasicChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import plugin.ReplyResult;

import requests.PendingRequest;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
   private final List<Object> log = new ArrayList<>();
   private final LoopbackMessenger messenger = new LoopbackMessenger();

   /**
    * Registers an activity under the given class name and label that handles ACTION_PROCESS_TEXT
    * for text/plain, the kind the process-text query lists.
    */
   private void addTextAction(PackageManager packageManager, String name, String label) throws Exception {
      ActivityInfo activity = new ActivityInfo();
      activity.packageName = "app.dispatch";
      activity.name = name;
      activity.nonLocalizedLabel = label;
      Shadows.shadowOf(packageManager).addOrUpdateActivity(activity);
      IntentFilter filter = new IntentFilter(Intent.ACTION_PROCESS_TEXT);
      filter.addDataType("text/plain");
      Shadows.shadowOf(packageManager).addIntentFilterForActivity(new ComponentName("app.dispatch", name), filter);
   }

   /**
    * Relies on the loopback messenger replying before send returns; the decoded reply is appended
    * to log and then taken back off its end.
    */
   private Object call(String channel, Object... call) {
      this.messenger.send(channel, StandardCallCodec.INSTANCE.encode(Arrays.asList(call)), reply -> this.log.add(StandardCallCodec.INSTANCE.decode(reply)));
      return this.log.remove(this.log.size() - 1);
   }

   @Test
   public void processTextListsTextActions() throws Exception {
      PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
      this.addTextAction(packageManager, "app.dispatch.Translate", "Translate");
      this.addTextAction(packageManager, "app.dispatch.Search", "Search");
      new TaggedDispatcher(this.messenger, packageManager);
      Map<String, String> actions = new HashMap<>();
      actions.put("app.dispatch.Translate", "Translate");
      actions.put("app.dispatch.Search", "Search");
      // The reply is a one-item list holding a map from activity class name to its label.
      assertEquals(Arrays.asList(actions), this.call("flutter/processtext", "ProcessText.queryTextActions", null));
      // Any other method gets the standard unimplemented envelope of code, method name and null
      // details.
      assertEquals(Arrays.asList("UNIMPLEMENTED", "ProcessText.other", null), this.call("flutter/processtext", "ProcessText.other", null));
   }

   @Test
   public void localizationAnswersUnimplementedAsJson() {
      new TaggedDispatcher(this.messenger);
      // This channel carries UTF-8 JSON rather than the standard codec, so the reply is decoded as
      // text.
      this.messenger.send("flutter/localization", StandardCharsets.UTF_8.encode("[\"Localization.getStringResource\",{\"key\":\"k\"}]"),
            reply -> this.log.add(StandardCharsets.UTF_8.decode(reply).toString()));
      assertEquals(Arrays.asList("[\"UNIMPLEMENTED\",\"Localization.getStringResource\",null]"), this.log);
   }

   @Test
   public void sendMessageRepliesWithEncodedMessage() {
      ByteBuffer[] replies = new ByteBuffer[1];
      TaggedDispatcher reply = new TaggedDispatcher(0, (ReplySink) buffer -> replies[0] = buffer);
      // The channel in secondary supplies the codec; sendMessage encodes with it and gives the
      // bytes to the ReplySink passed to the constructor.
      reply.secondary = new ReplyContext(new BasicChannel(this.messenger, "reply", new PigeonCodec(), null));
      Map<String, Object> nested = new HashMap<>();
      nested.put("k", Arrays.asList("v", false));
      // Mixes integer, long, double, non-ASCII text, boolean, null and a nested map so the round
      // trip covers each value kind.
      List<Object> message = Arrays.asList(1, 2L, 3.5, "s\u00e9", true, null, nested);
      reply.sendMessage(message);
      assertEquals(message, new PigeonCodec().decode(replies[0]));
   }

   /**
    * Logs successes as their value and errors as "code: message", dropping details, so both
    * outcomes share one list.
    */
   private ReplyResult recorder() {
      return new ReplyResult() {
         public void success(Object result) {
            ChannelTest.this.log.add(result);
         }

         public void error(String code, String message, Object details) {
            ChannelTest.this.log.add(code + ": " + message);
         }
      };
   }

   @Test
   public void geocodingRepliesWithCoordinatesOrErrors() {
      Geocoder geocoder = new Geocoder(RuntimeEnvironment.getApplication());
      Address address = new Address(Locale.US);
      address.setLatitude(1.5);
      address.setLongitude(-2.5);
      Shadows.shadowOf(geocoder).setFromLocation(Arrays.asList(address));
      geocoder.getFromLocationName("Main St", 5, new TaggedDispatcher(this.recorder(), 0, "Main St"));
      // A match becomes a one-item list of maps with latitude, longitude and a positive timestamp.
      Map<?, ?> location = (Map<?, ?>) ((List<?>) this.log.remove(0)).get(0);
      assertEquals(Arrays.asList(1.5, -2.5), Arrays.asList(location.get("latitude"), location.get("longitude")));
      assertFalse(((Long) location.get("timestamp")) <= 0);
      Shadows.shadowOf(geocoder).setFromLocation(new ArrayList<>());
      // An empty result list turns into NOT_FOUND naming the searched address, and a geocoder
      // error turns into IO_ERROR with its message.
      geocoder.getFromLocationName("Nowhere", 5, new TaggedDispatcher(this.recorder(), 0, "Nowhere"));
      Shadows.shadowOf(geocoder).setErrorMessage("x");
      geocoder.getFromLocationName("Main St", 5, new TaggedDispatcher(this.recorder(), 0, "Main St"));
      assertEquals(Arrays.asList("NOT_FOUND: No coordinates found for 'Nowhere'", "IO_ERROR: x"), this.log);
   }

   @Test
   public void resetStateClearsRequestBeforeCallback() {
      PendingRequest request = new PendingRequest();
      request.active = true;
      request.pending = new Object();
      // The callback reads the request while it runs, showing that active and pending are already
      // cleared when it is called.
      KeyCallback callback = key -> this.log.addAll(Arrays.asList(key, request.active, request.pending));
      new TaggedDispatcher(request, 0, callback).resetState("key");
      assertEquals(Arrays.asList("key", false, null), this.log);
   }

   @Test
   public void pollEventGivesEachStoredEventOnce() {
      TaggedDispatcher events = new TaggedDispatcher(0);
      MotionEvent[] stored = new MotionEvent[3];
      for (int i = 0; i < 3; i++) {
         // Each event is stored by its time in the sparse array in primary, and that time is
         // queued in the priority queue in secondary; the test fills both directly.
         stored[i] = MotionEvent.obtain(0, 10 * (i + 1), MotionEvent.ACTION_DOWN, 0, 0, 0);
         ((LongSparseArray<MotionEvent>) events.primary).put(10L * (i + 1), stored[i]);
         ((PriorityQueue<Long>) events.secondary).add(10L * (i + 1));
      }

      assertSame(stored[1], events.pollEvent(new PointerEvent(20)));
      // An event is handed out once. After 20 is taken, time 10 gives null even though its event
      // was stored, and 25, which matches no event, also gives null, while 30 is still found.
      assertNull(events.pollEvent(new PointerEvent(20)));
      assertNull(events.pollEvent(new PointerEvent(10)));
      assertNull(events.pollEvent(new PointerEvent(25)));
      assertSame(stored[2], events.pollEvent(new PointerEvent(30)));
   }
}
