/*
 * Sends the referral screen's events through a Pookie dispatcher and declares two track events,
 * one for copying the code and one for sharing it.
 */
package io.renvanor.customer.feature.profile.referralcode.presentation

import com.obtador.pookie.PookieEventDispatcher
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.EventType

/**
 * Sends the referral screen's events through the app's Pookie dispatcher.
 */
class ReferralTracker(internal val pookie: PookieEventDispatcher) {
    /**
     * Each event is passed to dispatch unchanged.
     */
    fun track(event: Event) = pookie.dispatch(event)
}

object ReferralCopiedEvent : Event(eventName = "Referral Code Copied", eventType = EventType.Track)

object ReferralSharedEvent : Event(eventName = "Referral Code Shared", eventType = EventType.Track)
