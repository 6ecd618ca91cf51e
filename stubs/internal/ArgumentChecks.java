/* Stand-in for the Facebook SDK's argument validation. */
package internal;

public final class ArgumentChecks {
   public static void notNull(Object argument, String name) {
      if (argument == null) {
         throw new NullPointerException("Argument '" + name + "' cannot be null");
      }
   }
}
