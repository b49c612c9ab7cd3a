/*
 * Injects a CSS rule into each finished page so the challenge container is at least
 * minChallengeHeight tall, and stops loading any page whose URL urlHandler accepts.
 */
package io.renvanor.customer.feature.purchasing.adyenredirect.component

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

class AdyenRedirectWebViewClient(
    private val minChallengeHeight: Int,
    private val urlHandler: (Uri) -> Boolean
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        // minChallengeHeight is in dp, which the page treats as CSS px; 768 gives "min-height:
        // 768px".
        val jsCode = """
            var style = document.createElement('style');
            style.innerHTML = '.adyen-checkout__threeds2__challenge { min-height: ${minChallengeHeight}px; }';
            document.head.appendChild(style);
            
        """.trimIndent()
        view?.evaluateJavascript(jsCode, null)
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
        val uri = Uri.parse(url)

        // When urlHandler returns true, loading stops, but the superclass is still notified.
        if (urlHandler(uri)) {
            view.stopLoading()
        }

        super.onPageStarted(view, url, bitmap)
    }
}
