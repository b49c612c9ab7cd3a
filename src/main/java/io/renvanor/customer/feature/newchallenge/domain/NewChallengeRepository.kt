package io.renvanor.customer.feature.newchallenge.domain

import io.renvanor.customer.feature.newchallenge.domain.model.Challenge

/** The name the view models and the component use for [NewChallengeRepository]. */
typealias NewChallengeDataSource = NewChallengeRepository

interface NewChallengeRepository {
    /**
     * Checks eligibility for new challenge the user may participate in.
     * [ChallengeEligibility] object describes if and why user can or cannot participate in
     * a new challenge.
     */
    suspend fun checkChallengeEligibility(): ChallengeEligibility

    /**
     * Stored flag that NewChallengeAvailableUseCase returns when it already checked today.
     */
    suspend fun isNewChallengeEnabled(): Boolean

    suspend fun setNewChallengeEnabled(value: Boolean)

    suspend fun isNewChallengeViewed(): Boolean

    suspend fun setNewChallengeViewed(value: Boolean)

    suspend fun isNewChallengeSplashViewed(): Boolean

    suspend fun setSplashViewed(value: Boolean)

    suspend fun setSplashViewedId(challengeId: String)

    /**
     * Compared with the eligible challenge id to decide whether splash and viewed flags are reset.
     */
    suspend fun getSplashViewedId(): String?

    suspend fun setChallengeId(challengeId: String)

    suspend fun removeSplashViewedId()

    suspend fun getChallengeId(): String?

    suspend fun getChallengeData(challengeId: String? = null, force: Boolean = false): Challenge?
}
