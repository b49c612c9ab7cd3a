/*
 * Exposes the Pookie dispatcher publicly because the viewed use case reaches it through a cast.
 */
package io.renvanor.customer.feature.guestmode.tracking

import android.telephony.TelephonyManager
import com.obtador.pookie.PookieEventDispatcher

class PookieGuestModeTracker(
    val pookie: PookieEventDispatcher,
    private val telephonyManager: TelephonyManager,
) : GuestModeTracker {
}
