/* Stand-in for the support library's compat activity: a plain Activity with its window's action bar. */
package compat;

import android.app.Activity;

public class CompatActivity extends Activity {
   private WindowActionBar windowActionBar;

   public WindowActionBar getWindowActionBar() {
      if (windowActionBar == null && getActionBar() != null) {
         windowActionBar = new WindowActionBar(getActionBar());
      }
      return windowActionBar;
   }
}
