/* Stand-in for Play services' preconditions and Objects.equal under another name. */
package common;

import android.text.TextUtils;

import java.util.Objects;

public final class Validation {
   public static String checkNotEmpty(String value) {
      if (TextUtils.isEmpty(value)) {
         throw new IllegalArgumentException("Given String is empty or null");
      }
      return value;
   }

   public static boolean equal(Object a, Object b) {
      return Objects.equals(a, b);
   }
}
