// Stand-in for Appboy 1.x UI's in-app message manager (not served). No in-app messages arrive
// here, so asking it to show the next one shows nothing.
package com.appboy.ui.inappmessage

class AppboyInAppMessageManager {
    companion object {
        /** The web view client's page-finished call, as the app's merged callback forwards it. */
        @JvmStatic
        fun b(manager: AppboyInAppMessageManager) {}
    }
}
