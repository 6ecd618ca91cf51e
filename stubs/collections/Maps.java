/* Stand-in for Kotlin's mapOf under another name. */
package collections;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class Maps {
   @SafeVarargs
   public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
      return MapsKt.mapOf(pairs);
   }
}
