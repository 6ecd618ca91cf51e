/*
 * Holds a static, shared set of scopes that starts empty, with initial capacity three.
 */
package auth;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;

public abstract class AuthScopes {
   public static final HashSet<Scope> defaultScope;

   static {
      defaultScope = new HashSet<>(3);
      new Scope("profile");
      new Scope("email");
   }
}
