/* Stand-in for the Facebook SDK's login screen: with no Facebook service here it answers cancelled. */
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public final class FacebookActivity extends Activity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setResult(RESULT_CANCELED);
      finish();
   }
}
