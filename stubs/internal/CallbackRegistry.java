/* Stand-in for the Facebook SDK's static callback registry: the map behind CallbackRegistry.staticCallbacks. */
package internal;

import callbacks.ResultCallback;

import java.util.HashMap;

public final class CallbackRegistry {
   public static final HashMap<Integer, ResultCallback> callbacks = new HashMap<>();
   public static final CallbackRegistry registry = new CallbackRegistry();

   public void register(int requestCode, ResultCallback callback) {
      synchronized (CallbackRegistry.class) {
         callbacks.putIfAbsent(requestCode, callback);
      }
   }
}
