/* Stand-in for the Facebook SDK's callback manager: its own callbacks and the static ones. */
package callbacks;

import java.util.HashMap;

public final class CallbackRegistry {
   public static final Object STATIC_LOCK = internal.CallbackRegistry.class;
   public static final HashMap<Integer, ResultCallback> staticCallbacks = internal.CallbackRegistry.callbacks;
   public final HashMap<Integer, ResultCallback> callbacks = new HashMap<>();
}
