/* Stand-in for the Facebook SDK's crash shield: an object that failed once is disabled. */
package safety;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashGuard {
   private static final Set<Object> disabled = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

   public static boolean isDisabled(Object object) {
      return disabled.contains(object);
   }

   public static void handleThrowable(Throwable thrown, Object object) {
      // Every failure disables the object here; the SDK's shield does so only while it is enabled.
      disabled.add(object);
      Log.w("CrashGuard", "disabled after a failure", thrown);
   }
}
