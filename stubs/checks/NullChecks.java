/* Stand-in for Play services' null precondition. */
package checks;

public final class NullChecks {
   public static <T> T checkNotNull(T value) {
      if (value == null) {
         throw new NullPointerException("null reference");
      }
      return value;
   }
}
