/* Stand-in for the Facebook SDK's login configuration: l the permissions, m a fresh nonce. */
package com.google.android.gms.internal.measurement;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class h1_2 {
   public final Set<String> l;
   public final String m = UUID.randomUUID().toString();

   public h1_2(Collection<String> permissions) {
      this.l = new HashSet<>(permissions);
   }
}
