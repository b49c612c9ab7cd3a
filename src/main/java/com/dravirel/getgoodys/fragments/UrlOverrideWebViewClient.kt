/*
 * Loads every link the page follows in the same WebView and reports it handled.
 */
package com.dravirel.getgoodys.fragments

import android.webkit.WebView
import android.webkit.WebViewClient

class UrlOverrideWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)
        return true
    }
}
