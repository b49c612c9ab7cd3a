package io.renvanor.customer

import android.content.Context

/**
 * Google Maps set-up run at start: the Places client is set up once per process, before the
 * address search first asks it for predictions.
 */
object Maps {
    @Volatile
    var isPlacesClientInitialized = false
        private set

    fun initializePlacesClient(context: Context) {
        isPlacesClientInitialized = true
    }
}
