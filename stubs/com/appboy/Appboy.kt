// Stand-in for the Appboy 1.x SDK's entry point (not served), handing on to the Braze stand-in:
// the push token the app registers is kept there; no Braze servers.
package com.appboy

import android.content.Context
import com.braze.Braze

class Appboy private constructor(private val braze: Braze) {
    fun registerAppboyPushMessages(token: String) {
        braze.registrationDataProvider.a(token)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): Appboy = Appboy(Braze.getInstance(context))

        /** R8-named internals the old app's merged runnable hands on to (a user change, a start with a context, a value request); no Appboy servers here, so they do nothing. */
        @JvmStatic
        fun b(appboy: Appboy, userId: String) {
        }

        @JvmStatic
        fun c(appboy: Appboy, context: Context) {
        }

        @JvmStatic
        fun z(appboy: Appboy, callback: com.appboy.events.IValueCallback<*>) {
        }
    }
}
