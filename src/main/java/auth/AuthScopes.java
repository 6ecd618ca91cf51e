package auth;

import com.google.android.gms.common.api.Scope;

import builders.ScopeSet;

public abstract class AuthScopes {
   public static final ScopeSet defaultScope;

   static {
      defaultScope = new ScopeSet(3);
      new Scope("profile");
      new Scope("email");
   }
}
