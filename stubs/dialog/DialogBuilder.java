/* Stand-in for the support library's alert dialog builder. */
package dialog;

import android.content.Context;

import compat.AppDialog;

public final class DialogBuilder {
   private final Context context;

   public DialogBuilder(Context context) {
      this.context = context;
   }

   public AppDialog build() {
      return new AppDialog(context);
   }
}
