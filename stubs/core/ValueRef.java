/* Stand-in for Kotlin's Ref.ObjectRef under another name. */
package core;

public final class ValueRef {
   public Object value;
}
