package io.renvanor.customer.navigation

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows the page at this URL in a WebView.
 */
@Composable
fun String.ComposeWebView() {
    AndroidView(factory = { context -> WebView(context).apply { loadUrl(this@ComposeWebView) } })
}
