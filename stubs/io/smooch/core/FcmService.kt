// Stand-in for the Smooch SDK's FcmService (Smooch is not served; no chat server here): it keeps
// the Smooch push payloads it is handed instead of drawing a notification.
package io.smooch.core

import android.content.Context

object FcmService {
    val received = mutableListOf<Map<String, String>>()

    @JvmStatic
    fun triggerSmoochNotification(data: Map<String, String>, context: Context) {
        synchronized(received) { received += data }
    }
}
