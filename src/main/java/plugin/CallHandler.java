/*
 * Answers channel method calls: a handler of kind 6 lists the activities that accept plain-text
 * process-text intents, and every other call is reported as unimplemented.
 */
package plugin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.dispatch.TaggedDispatcher;

import java.util.HashMap;
import java.util.Map;

public class CallHandler {
   public final int kind;
   private final TaggedDispatcher owner;

   public CallHandler(int kind, TaggedDispatcher owner) {
      this.kind = kind;
      this.owner = owner;
   }

   public void onMethodCall(String method, Object arguments, ReplyResult result) {
      // Only kind 6 serves this method, and for it the owner's primary field must hold a
      // PackageManager.
      if (this.kind == 6 && "ProcessText.queryTextActions".equals(method)) {
         PackageManager packageManager = (PackageManager) this.owner.primary;
         Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
         Map<String, String> actions = new HashMap<>();
         for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            // Each activity class name maps to its label, and a repeated name keeps the later
            // label.
            actions.put(info.activityInfo.name, info.loadLabel(packageManager).toString());
         }

         result.success(actions);
      } else {
         // The method name becomes the error message, with no details.
         result.error("UNIMPLEMENTED", method, null);
      }
   }
}
