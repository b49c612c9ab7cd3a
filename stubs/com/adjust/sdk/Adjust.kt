// Stands in for the Adjust SDK entry point (not served): keeps the events it is given and the app's foreground state, sends nothing.
package com.adjust.sdk

import android.content.Context

object Adjust {
    /** The events tracked so far, oldest first. */
    val trackedEvents = mutableListOf<AdjustEvent>()

    var isResumed = false
        private set

    /** The last push token handed over; null until one is set. */
    var pushToken: String? = null
        private set

    /** The configuration the SDK was started with; null until onCreate. */
    var config: AdjustConfig? = null
        private set

    @JvmStatic
    fun onCreate(config: AdjustConfig) {
        this.config = config
    }

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        trackedEvents += event
    }

    @JvmStatic
    fun onResume() {
        isResumed = true
    }

    @JvmStatic
    fun onPause() {
        isResumed = false
    }

    @JvmStatic
    fun setPushToken(token: String?) {
        pushToken = token
    }

    @JvmStatic
    fun setPushToken(token: String?, context: Context?) = setPushToken(token)

    /** The device id Adjust's servers hand out; with no Adjust server there is none. */
    @JvmStatic
    fun getAdid(): String? = null
}
