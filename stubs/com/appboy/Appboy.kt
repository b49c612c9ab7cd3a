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
    }
}
