// Stand-in for Appboy 1.x UI's in-app message view wrapper (not served). No in-app messages are
// shown here (the Braze stand-in has no servers), so its close click has nothing to close.
package com.appboy.ui.inappmessage

import android.view.View

class DefaultInAppMessageViewWrapper {
    companion object {
        /** The wrapper's close-button click, as the app's merged click listener forwards it. */
        @JvmStatic
        fun b(wrapper: DefaultInAppMessageViewWrapper, view: View?) {}
    }
}
