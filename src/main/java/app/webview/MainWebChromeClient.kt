/*
 * Runs popup windows that page scripts open as a second WebView shown inside a dialog on the host
 * activity. The popup view and its dialog live in the host's secondaryWebView and pageLoader
 * fields. onCreateWindow fills those fields and onCloseWindow tears them down, so both callbacks
 * share that state. Each popup view gets its own instance of this client.
 */
package app.webview

import dialog.DialogBuilder
import web.MainWebView
import android.content.DialogInterface
import android.os.Message
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.obsanix.consumer.Main

internal class MainWebChromeClient(private val host: Main) : WebChromeClient() {

    /**
     * Each teardown step has its own try, so a failing destroy still lets the dialog be dismissed.
     */
    override fun onCloseWindow(window: WebView?) {
        try {
            host.secondaryWebView?.destroy()
        } catch (error: Exception) {
        }
        try {
            host.pageLoader?.dismiss()
        } catch (error: Exception) {
        }
    }

    override fun onCreateWindow(
        view: WebView?,
        dialog: Boolean,
        userGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        host.secondaryWebView = MainWebView(host, 1)
        host.secondaryWebView?.settings?.apply {
            setDomStorageEnabled(true)
            setJavaScriptEnabled(true)
            cacheMode = WebSettings.LOAD_DEFAULT
        }
        // The popup gets its own chrome client and a view client built with true, so popups opened
        // from it are handled the same way.
        host.secondaryWebView?.webChromeClient = MainWebChromeClient(host)
        host.secondaryWebView?.webViewClient = MainWebViewClient(host, true)
        host.pageLoader = DialogBuilder(host).build()
        host.pageLoader?.setTitle("")
        host.pageLoader?.setView(host.secondaryWebView)
        host.pageLoader?.setButton(DialogInterface.BUTTON_NEUTRAL, "Close", DialogClickListener(host, 0))
        // Let the WebView inside the dialog take focus and bring up the keyboard
        host.pageLoader?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        host.pageLoader?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        host.pageLoader?.show()
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are enabled only for the popup view, on the process-wide cookie
        // manager.
        cookieManager.setAcceptThirdPartyCookies(host.secondaryWebView, true)
        // Giving the new view to the transport and sending the message makes WebView load the
        // popup into it; returning true reports that a window was created.
        val transport = resultMsg.obj as android.webkit.WebView.WebViewTransport
        transport.setWebView(host.secondaryWebView)
        resultMsg.sendToTarget()
        return true
    }
}
