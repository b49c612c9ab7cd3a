/*
 * Reads the advertising id info and, when an id is present, hands it with the limit-ad-tracking
 * flag to the app's Braze instance.
 */
package io.renvanor.customer

import com.braze.Braze
import com.braze.AdvertisingIdFailure
import com.braze.t1
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import timber.log.Timber

internal suspend fun initializeBrazeSuspend(app: CustomerApp) {
    try {
        val info = AdvertisingIdClient.getAdvertisingIdInfo(app)
        // Hands the advertising id to Braze only when one is available
        info.id?.let { adId ->
            val braze = Braze.getInstance(app.applicationContext)
            braze.q(
                AdvertisingIdFailure(adId, info.isLimitAdTrackingEnabled),
                t1(adId, braze, info.isLimitAdTrackingEnabled),
                true
            )
        }
    } catch (e: Exception) {
        // Any exception from the lookup or the Braze call is logged at debug level and swallowed,
        // so the caller never sees it.
        Timber.d(e, "Error setting advertising id")
    }
}
