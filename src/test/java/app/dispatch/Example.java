/*
 * Runs the dispatcher once end to end and prints what it returns: the process-text query answered
 * over a loopback messenger, then a hash for a cache key.
 */
package app.dispatch;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import channels.StandardCallCodec;

import engine.LoopbackMessenger;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

// The host's part: the engine's messenger, one text-processing activity, one call and one cache-key hash.
@RunWith(RobolectricTestRunner.class)
public class Example {
   @Test
   public void run() throws Exception {
      PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
      ComponentName activity = new ComponentName("app.dispatch", "app.dispatch.Translate");
      IntentFilter filter = new IntentFilter(Intent.ACTION_PROCESS_TEXT);
      filter.addDataType("text/plain");
      Shadows.shadowOf(packageManager).addActivityIfNotPresent(activity);
      Shadows.shadowOf(packageManager).addIntentFilterForActivity(activity, filter);
      LoopbackMessenger messenger = new LoopbackMessenger();
      // Constructing the dispatcher with the messenger and package manager registers the
      // flutter/processtext handler; the object itself is not kept.
      new TaggedDispatcher(messenger, packageManager);
      messenger.send("flutter/processtext", StandardCallCodec.INSTANCE.encode(Arrays.asList("ProcessText.queryTextActions", null)),
            reply -> System.out.println("processtext: " + StandardCallCodec.INSTANCE.decode(reply)));
      // The key writes its bytes into the digest, and the result comes back as a hex string, which
      // the cache key test expects to be lowercase SHA-256.
      String hash = new TaggedDispatcher(25).getOrComputeHash(digest -> digest.update("example".getBytes()));
      System.out.println("hash: " + hash);
   }
}
