package io.renvanor.customer.feature.newchallenge.domain

import io.renvanor.customer.feature.newchallenge.newchallengeviewedrelay.ViewedRelayInput

/**
 * This is used for setting the new challenge view as viewed/unviewed. Unlike other NewChallengeX use cases,
 * this class does not return any value, but rather sets the viewed status on both the storage and the viewed relay.
 */
/** The names the view-model factory and the challenge card use for [NewChallengeViewedUseCase]. */
typealias MarkChallengeViewedUseCase = NewChallengeViewedUseCase
typealias MarkNewChallengeAsViewedUseCase = NewChallengeViewedUseCase

class NewChallengeViewedUseCase(
    private val repository: NewChallengeRepository,
    private val newChallengeViewedRelay: ViewedRelayInput
) {
    /**
     * Storage is written before the relay; both get the same value.
     */
    suspend operator fun invoke(viewed: Boolean) {
        repository.setNewChallengeViewed(viewed)
        newChallengeViewedRelay.setViewed(viewed)
    }
}
