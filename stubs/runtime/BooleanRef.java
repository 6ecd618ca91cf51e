/* Stand-in for Kotlin's Ref.BooleanRef under another name. */
package runtime;

public final class BooleanRef {
   public boolean value;
}
