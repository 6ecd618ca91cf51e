/* Stand-in for the support library's window action bar: hands on to the framework's ActionBar. */
package compat;

import android.app.ActionBar;

public final class WindowActionBar {
   public boolean hiddenByApp;
   private final ActionBar bar;

   WindowActionBar(ActionBar bar) {
      this.bar = bar;
   }

   public void updateVisibility(boolean visible) {
      if (visible) {
         bar.show();
      } else {
         bar.hide();
      }
   }
}
