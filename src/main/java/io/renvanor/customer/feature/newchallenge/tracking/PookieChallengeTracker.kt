package io.renvanor.customer.feature.newchallenge.tracking

import com.obtador.pookie.PookieEventDispatcher

/**
 * ChallengeTracker backed by a PookieEventDispatcher, adding no methods of its own.
 */
/** The name the view-model factory builds [PookieChallengeTracker] under. */
typealias NewChallengeTracker = PookieChallengeTracker

class PookieChallengeTracker(val pookie: PookieEventDispatcher) : ChallengeTracker {
}
