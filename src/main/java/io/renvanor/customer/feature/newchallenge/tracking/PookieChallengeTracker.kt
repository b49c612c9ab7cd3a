package io.renvanor.customer.feature.newchallenge.tracking

import com.obtador.pookie.PookieEventDispatcher

/**
 * ChallengeTracker backed by a PookieEventDispatcher, adding no methods of its own.
 */
/** The name the view-model factory builds [PookieChallengeTracker] under. */
typealias NewChallengeTracker = PookieChallengeTracker

class PookieChallengeTracker(val pookie: PookieEventDispatcher) : ChallengeTracker {
    /** The dispatcher under the name the info screen's continuations track through. */
    val analytics get() = pookie
}
