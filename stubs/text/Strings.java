/* Stand-in for Kotlin's string functions under another name: hands on to kotlin.text. */
package text;

import kotlin.text.StringsKt;

public final class Strings {
   public static boolean isBlank(CharSequence text) {
      return StringsKt.isBlank(text);
   }

   public static boolean startsWith(String text, String prefix) {
      return text.startsWith(prefix);
   }

   public static String replace(String text, String oldValue, String newValue) {
      return text.replace(oldValue, newValue);
   }
}
