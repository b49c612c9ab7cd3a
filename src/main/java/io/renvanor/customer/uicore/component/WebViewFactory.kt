/*
 * Creates a WebView when called with a Context, turns JavaScript on and starts loading the given
 * url before returning the view.
 */
package io.renvanor.customer.uicore.component

import android.content.Context
import android.webkit.WebView

class WebViewFactory(
    private val context: Context,
    private val url: String
) : Function1<Context, WebView> {
    override fun invoke(factoryContext: Context): WebView {
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(url)
        return webView
    }
}
