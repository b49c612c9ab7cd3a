package io.renvanor.customer.feature.newchallenge.tracking

import com.obtador.pookie.PookieEventDispatcher

/**
 * ChallengeTracker backed by a PookieEventDispatcher, adding no methods of its own.
 */
class PookieChallengeTracker(private val pookie: PookieEventDispatcher) : ChallengeTracker {
}
