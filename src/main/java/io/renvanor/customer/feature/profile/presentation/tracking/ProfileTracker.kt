package io.renvanor.customer.feature.profile.presentation.tracking

import com.obtador.pookie.PookieEventDispatcher
import com.obtador.pookie.core.Event

/**
 * Sends the profile screens' events through the app's Pookie dispatcher.
 */
class ProfileTracker(val pookie: PookieEventDispatcher) {
    val analytics: ProfileTracker get() = this

    fun track(event: Event) = pookie.dispatch(event)
}
