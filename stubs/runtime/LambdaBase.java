/* Stand-in for Kotlin's Lambda base class under another name: a one-argument kotlin.jvm.internal.Lambda. */
package runtime;

import kotlin.jvm.internal.Lambda;

@SuppressWarnings("rawtypes")
public abstract class LambdaBase extends Lambda {
   public LambdaBase() {
      super(1);
   }
}
