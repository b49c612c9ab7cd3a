// Stand-in for Appboy 1.x UI's full-screen in-app message view (not served). No in-app messages
// are shown here, so its button click has no message to act on.
package com.appboy.ui.inappmessage.views

import android.view.View

class AppboyInAppMessageFullView {
    companion object {
        /** The view's click, as the app's merged click listener forwards it. */
        @JvmStatic
        fun b(view: AppboyInAppMessageFullView, clicked: View?) {}
    }
}
