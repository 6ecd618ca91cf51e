/* Stand-in for Play services' scope set: a set of OAuth scopes. */
package builders;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;

public final class ScopeSet extends HashSet<Scope> {
   public ScopeSet(int capacity) {
      super(capacity);
   }
}
