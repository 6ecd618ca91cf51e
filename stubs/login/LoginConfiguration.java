/* Stand-in for the Facebook SDK's login configuration: its permissions and a fresh nonce. */
package login;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class LoginConfiguration {
   public final Set<String> permissions;
   public final String nonce = UUID.randomUUID().toString();

   public LoginConfiguration(Collection<String> permissions) {
      // The permissions are copied as given; the SDK's configuration also adds openid.
      this.permissions = new HashSet<>(permissions);
   }
}
