/* Stand-in for the Facebook SDK's activity-result callback. */
package callbacks;

import android.content.Intent;

public interface ResultCallback {
   boolean onActivityResult(int resultCode, Intent data);
}
