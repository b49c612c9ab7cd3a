/*
 * Decides whether a new challenge is offered, asking the repository for eligibility at most once
 * per calendar day and otherwise returning its stored enabled flag. A fresh check records the
 * time, fetches eligibility, confirms an eligible challenge from forced challenge data, and writes
 * the result into the repository's enabled, viewed and splash flags for later same-day calls.
 */
package io.renvanor.customer.feature.newchallenge.domain

import android.text.format.DateUtils
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.feature.newchallenge.tracking.ChallengeUserEligibleEvent
import io.renvanor.customer.feature.newchallenge.tracking.PookieChallengeTracker

/**
 * Check if new challenge is available
 */
/** The name the view-model factory builds [NewChallengeAvailableUseCase] under. */
typealias NewChallengeUseCase = NewChallengeAvailableUseCase

class NewChallengeAvailableUseCase(
    private val dataStore: KeyValueDataStore,
    private val repository: NewChallengeRepository,
    private val tracker: PookieChallengeTracker
) {
    suspend operator fun invoke(): Boolean {
        val lastCheck = dataStore.get<Long>("CHALLENGE_ELIGIBILITY_CHECK_TIMESTAMP")
        // A missing timestamp becomes 0L, the epoch, which is never today, so the first call
        // always does a full check.
        val checkedToday = DateUtils.isToday(lastCheck ?: 0L)

        // Eligibility is fetched at most once a day; otherwise the stored flag is used
        if (checkedToday) {
            val enabled = repository.isNewChallengeEnabled()
            return enabled
        } else {
            // The timestamp is saved before the remote check, so any later call today returns the
            // stored flag.
            dataStore.put("CHALLENGE_ELIGIBILITY_CHECK_TIMESTAMP", System.currentTimeMillis())
        }

        val eligibilityResponse = repository.checkChallengeEligibility()

        return when (eligibilityResponse) {
            is ChallengeEligibility.ChallengeAvailable.Eligible -> {
                if (isChallengeAvailable(eligibilityResponse.challengeId)) {
                    challengeEligible(eligibilityResponse.challengeId); true
                } else { challengeNotEligible(); false }
            }
            is ChallengeEligibility.ChallengeAvailable.NoChallenge,
            is ChallengeEligibility.ChallengeUnavailable -> { challengeNotEligible(); false }
        }
    }

    private suspend fun challengeEligible(challengeId: String) {
        repository.setNewChallengeEnabled(true)
        repository.setChallengeId(challengeId)
        tracker.pookie.track(ChallengeUserEligibleEvent(challengeId))

        // Viewed flags reset only when this id differs from the stored splash id, so a returning
        // challenge keeps them.
        if (challengeId != repository.getSplashViewedId()) {
            repository.setSplashViewed(false)
            repository.setNewChallengeViewed(false)
        }
    }

    private suspend fun challengeNotEligible() {
        repository.setNewChallengeEnabled(false)
        repository.setNewChallengeViewed(false)
        repository.setSplashViewed(false)
        repository.removeSplashViewedId()
    }

    private suspend fun isChallengeAvailable(challengeId: String): Boolean {
        val challenge = (repository.getChallengeData(challengeId, force = true)) ?: return false
        // Available when active or completed and already started: e.g. inactive, completed, start
        // in the past gives true; active with a future start gives false.
        return !((!challenge.isActive && !challenge.isCompleted) || challenge.startDate > System.currentTimeMillis())
    }
}

/** The challenge card view model's name for the eligibility check. */
typealias ChallengeAvailabilityChecker = NewChallengeAvailableUseCase
