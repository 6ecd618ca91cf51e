package web

import android.content.Context
import android.webkit.WebView

/**
 * The web view of a page's popup window.
 */
class MainWebView(context: Context, val mode: Int) : WebView(context)
