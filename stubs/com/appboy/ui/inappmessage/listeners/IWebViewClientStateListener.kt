// Stand-in for Appboy 1.x UI's in-app message web view state listener (not served), under the
// R8 name of its page-finished call that the app's merged callback implements.
package com.appboy.ui.inappmessage.listeners

interface IWebViewClientStateListener {
    fun g()
}
