/* Stand-in for the measurement service's answer receiver: a task answers one bundle, "r" holding the value. */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class E_2 {
   private final CountDownLatch answered = new CountDownLatch(1);
   private Bundle answer;

   void answer(Bundle bundle) {
      answer = bundle;
      answered.countDown();
   }

   void answer(String key, Object value) {
      Bundle bundle = new Bundle();
      put(bundle, key, value);
      answer(bundle);
   }

   static void put(Bundle bundle, String key, Object value) {
      if (value instanceof Long) {
         bundle.putLong(key, (Long) value);
      } else if (value instanceof Integer) {
         bundle.putInt(key, (Integer) value);
      } else if (value instanceof Double) {
         bundle.putDouble(key, (Double) value);
      } else if (value instanceof Boolean) {
         bundle.putBoolean(key, (Boolean) value);
      } else if (value instanceof ArrayList) {
         bundle.putParcelableArrayList(key, (ArrayList<Bundle>) value);
      } else if (value != null) {
         bundle.putString(key, value.toString());
      }
   }

   /** Waits up to timeoutMs for the answer; null when none came. */
   public Bundle d(long timeoutMs) {
      try {
         answered.await(timeoutMs, TimeUnit.MILLISECONDS);
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      }
      return answer;
   }

   /** The answer's value when it is of the given type, else null. */
   public static Object e(Bundle bundle, Class<?> type) {
      Object value = bundle != null ? bundle.get("r") : null;
      return type.isInstance(value) ? value : null;
   }
}
