/*
 * Dialog button handler in which mode decides both the action and the type that target is cast to.
 * Mode 2 reloads the main WebView's current page, 1 dismisses the dialog and finishes the
 * activity, 0 destroys the secondary WebView, and any other mode destroys target itself as a
 * MainWebView. Every branch dismisses the dialog, and the clicked-button argument is ignored.
 */
package app.webview;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.obsanix.consumer.Main;

import web.MainWebView;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Must be a Main for modes 0 to 2 and a MainWebView for any other mode. Otherwise the cast in
     * onClick throws ClassCastException.
     */
    public final KeyEvent.Callback target;

    public DialogClickListener(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.target = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 2: {
                Main main = (Main) this.target;
                Intrinsics.checkNotNullParameter(main, "this$0");
                WebView webView = main.webView;
                if (webView != null) {
                    String loc = webView.getUrl();
                    // A WebView that has no current URL is sent to a fixed home address instead.
                    if (loc == null) {
                        loc = "https://www.shop-app.example";
                    }
                    webView.loadUrl(loc);
                }
                dialogInterface.dismiss();
                break;
            }
            case 1: {
                Main main = (Main) this.target;
                Intrinsics.checkNotNullParameter(main, "this$0");
                dialogInterface.dismiss();
                // The dialog is dismissed before finish, so it is not left attached to an activity
                // that is finishing.
                main.finish();
                break;
            }
            case 0: {
                Main main = (Main) this.target;
                Intrinsics.checkNotNullParameter(main, "this$0");
                WebView webView = main.secondaryWebView;
                if (webView != null) {
                    webView.destroy();
                }
                dialogInterface.dismiss();
                break;
            }
            default: {
                WebView webView = (MainWebView) this.target;
                Intrinsics.checkNotNullParameter(webView, "$webView");
                webView.destroy();
                dialogInterface.dismiss();
                break;
            }
        }
    }
}
