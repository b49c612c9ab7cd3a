// Stands in for the Optimizely Android SDK's OptimizelyManager: starts a client from the bundled datafile, without any download.
package com.optimizely.ab.android.sdk

import android.content.Context
import com.optimizely.ab.notification.NotificationCenter
import java.util.concurrent.TimeUnit

class OptimizelyManager private constructor(val sdkKey: String?) {

    /** Reads the datafile resource and hands a started client to the listener. */
    fun initialize(context: Context, datafileRes: Int?, listener: OptimizelyStartListener) {
        val datafile = datafileRes?.let { res ->
            context.resources.openRawResource(res).bufferedReader().use { it.readText() }
        }
        listener.onStart(OptimizelyClient(datafile))
    }

    class Builder {
        private var sdkKey: String? = null

        fun withSDKKey(sdkKey: String) = apply { this.sdkKey = sdkKey }

        fun withDatafileDownloadInterval(interval: Long, unit: TimeUnit) = this

        fun withNotificationCenter(notificationCenter: NotificationCenter) = this

        fun build(context: Context) = OptimizelyManager(sdkKey)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
