/*
 * Keeps the new-challenge flags and ids in a key-value store, and loads a challenge over GraphQL.
 * The response becomes a domain Challenge with a reward, stage-specific completion text and a
 * formatted minimum basket value. getChallengeData is the read path: it resolves an id from its
 * argument or the stored CHALLENGE_ID, then returns the cached entry or refetches and replaces it.
 * Only one challenge is cached, under one key, so asking for a different id evicts the previous
 * one. checkChallengeEligibility turns an eligibility query into one of three outcomes.
 */
package io.renvanor.customer.feature.newchallenge.data

import androidx.compose.animation.core.I
import androidx.compose.ui.text.input.C
import com.apollographql.apollo3.ApolloClient
import io.renvanor.common.cache.Cache
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.feature.newchallenge.domain.ChallengeEligibility
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeRepository
import io.renvanor.customer.feature.newchallenge.domain.model.Challenge
import io.renvanor.customer.feature.newchallenge.domain.model.Reward
import io.renvanor.graphql.ChallengeEligibilityQuery
import io.renvanor.graphql.ChallengeQuery
import io.renvanor.graphql.type.ChallengeCompletionStage
import io.renvanor.graphql.type.ChallengeInput
import io.renvanor.network.model.AppMetadata
import io.renvanor.network.model.Result
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Flags and ids are kept in dataStore under the companion keys, and appCache is only ever given
 * CHALLENGE_DATA, so it holds at most one Challenge here.
 */
class NewChallengeRepositoryImpl(
    private val apolloClient: ApolloClient,
    private val dataStore: KeyValueDataStore,
    private val appCache: Cache,
    private val appMetadata: AppMetadata,
) : NewChallengeRepository {

    override suspend fun isNewChallengeEnabled(): Boolean {
        // A missing or non-true value reads as false, so the feature stays off until
        // setNewChallengeEnabled(true) has been stored.
        return dataStore.get(ANDROID_NEW_CHALLENGE_ENABLED, Boolean::class) == true
    }

    override suspend fun isNewChallengeViewed(): Boolean {
        // Returns true whenever the feature is not enabled, so a disabled challenge counts as
        // already seen. Only when the feature is enabled does the stored viewed flag decide.
        return dataStore.get(ANDROID_NEW_CHALLENGE_ENABLED, Boolean::class) != true ||
            dataStore.get(NEW_CHALLENGE_VIEWED, Boolean::class) == true
    }

    override suspend fun isNewChallengeSplashViewed(): Boolean {
        return dataStore.get(NEW_CHALLENGE_SPLASH_VIEWED, Boolean::class) == true
    }

    /**
     * The explicit challengeId wins, then the stored id. With neither, the method returns null
     * without touching the cache.
     */
    override suspend fun getChallengeData(challengeId: String?, forceRefreshData: Boolean): Challenge? {
        (challengeId ?: getChallengeId())?.let { id ->
            if (forceRefreshData) {
                // The old entry is dropped before fetching, so a failed fetch leaves the cache
                // empty and control falls through to return null.
                appCache.remove(CHALLENGE_DATA)
                fetchChallenge(id)?.let { challenge ->
                    appCache.put(challenge, CHALLENGE_DATA)
                    return challenge
                }
            } else {
                // On a cache miss, or a cached challenge for another id, load the challenge again from the network
                appCache.get<Challenge>(CHALLENGE_DATA)?.takeIf { it.id == id }?.let { challenge ->
                    return challenge
                } ?: return getChallengeData(challengeId, true)
            }
        }
        // Reached when no id resolves or a forced fetch yields nothing. The recursive call passes
        // forceRefreshData = true, which takes the branch that never recurses again.
        return null
    }

    override suspend fun setNewChallengeEnabled(newChallengeEnabled: Boolean) {
        dataStore.put(ANDROID_NEW_CHALLENGE_ENABLED, newChallengeEnabled, Boolean::class)
    }

    override suspend fun setNewChallengeViewed(challengeViewed: Boolean) {
        dataStore.put(NEW_CHALLENGE_VIEWED, challengeViewed, Boolean::class)
    }

    override suspend fun setSplashViewed(splashViewed: Boolean) {
        dataStore.put(NEW_CHALLENGE_SPLASH_VIEWED, splashViewed, Boolean::class)
    }

    /**
     * The stored id is the fallback getChallengeData uses when its caller passes no id.
     */
    override suspend fun setChallengeId(challengeId: String) {
        dataStore.put(CHALLENGE_ID, challengeId, String::class)
    }

    override suspend fun getSplashViewedId(): String? {
        return dataStore.get(NEW_CHALLENGE_SPLASH_VIEWED_ID, String::class) as String?
    }

    override suspend fun setSplashViewedId(id: String) {
        dataStore.put(NEW_CHALLENGE_SPLASH_VIEWED_ID, id, String::class)
    }

    override suspend fun removeSplashViewedId() {
        dataStore.remove(NEW_CHALLENGE_SPLASH_VIEWED_ID, String::class)
    }

    override suspend fun getChallengeId(): String? {
        return dataStore.get(CHALLENGE_ID, String::class) as String?
    }

    /**
     * Returns null when the result is not a Result.Success, when the response has no challenge, or
     * when the challenge is neither active nor completed.
     */
    suspend fun fetchChallenge(challengeIdentifier: String): Challenge? {
        return I(
            apolloClient,
            ChallengeQuery(
                ChallengeInput(
                    challengeId = challengeIdentifier,
                    tncLocale = appMetadata.locale.language
                )
            )
        ) { queryData ->
            queryData?.challenge?.run {
                // A user without challenge details counts as having zero completed steps.
                val stepsCompleted = userChallengeDetails?.completedSteps ?: 0
                // With totalSteps 5, 2 completed gives IN_PROGRESS, 0 gives NEW and 5 gives
                // COMPLETE. Equality is tested first, so totalSteps 0 with no progress yields
                // COMPLETE.
                val challengeState =
                    if (stepsCompleted == totalSteps) ChallengeCompletionStage.COMPLETE
                    else if (stepsCompleted > 0) ChallengeCompletionStage.IN_PROGRESS
                    else ChallengeCompletionStage.NEW

                // Picks the completion text configured for the computed stage. It is null if there
                // is no profile config or no stage with that name.
                val shortCompletionText =
                    profileScreenConfig?.userChallengeStages?.find { it.name == challengeState }?.texts?.completionText

                // The whole terms URL is form-encoded as UTF-8, so ':' and '/' are escaped too and
                // spaces become '+'.
                val tncUrl = URLEncoder.encode(tncURL, StandardCharsets.UTF_8.toString())

                val rewardInformation = reward.run {
                    Reward(
                        value = value,
                        promoCode = externalPromoCode,
                        monetaryAmount = C(currency),
                        deliveryDate = deliveryDate
                    )
                }

                val currencyConfiguration = basketConfig.currency
                // Uses the device locale for symbol placement and grouping but the challenge's own
                // currency. With minimumFractionDigits 0 and precision 2, the amount 10 prints
                // with no decimals and 10.5 keeps one digit.
                val decimalFormat = NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
                    currency = Currency.getInstance(currencyConfiguration.currencyCode as String)
                    maximumFractionDigits = currencyConfiguration.precision
                    minimumFractionDigits = 0
                }
                val minimumBasketValue = decimalFormat.format(basketConfig.minimumBasketValue)

                // completedSteps repeats the zero default used for stepsCompleted. minBasketValue
                // keeps the raw number beside its formatted text.
                Challenge(
                    id = id,
                    name = name,
                    description = shortCompletionText,
                    type = type,
                    isActive = isActive,
                    startDate = startDate.toEpochMilli(),
                    endDate = endDate.toEpochMilli(),
                    totalSteps = totalSteps,
                    completedSteps = userChallengeDetails?.completedSteps ?: 0,
                    infoLines = splashScreenConfig?.lines,
                    termsAndConditionsLink = tncUrl,
                    reward = rewardInformation,
                    minBasketValueFormatted = minimumBasketValue,
                    minBasketValue = basketConfig.minimumBasketValue,
                )
            }
        }.let { result ->
            if (result is Result.Success) {
                // An inactive challenge is kept only when its isCompleted holds.
                result.value?.takeIf { it.isActive || it.isCompleted }
            } else {
                null
            }
        }
    }

    /**
     * If the call succeeds and an id is found, the result is Eligible with the first listed id. A
     * success with an empty list gives NoChallenge, and any Result.Error gives
     * ChallengeUnavailable.
     */
    override suspend fun checkChallengeEligibility(): ChallengeEligibility {
        return I(apolloClient, ChallengeEligibilityQuery()) {
            // Only the first eligible challenge is considered; any later entries are ignored.
            requireNotNull(it).challengeEligibility.firstOrNull()?.id
        }.let {
            when (it) {
                is Result.Success -> it.value?.let { challengeId ->
                    ChallengeEligibility.ChallengeAvailable.Eligible(challengeId)
                } ?: ChallengeEligibility.ChallengeAvailable.NoChallenge
                is Result.Error -> ChallengeEligibility.ChallengeUnavailable
            }
        }
    }

    /**
     * These are the key names for dataStore and appCache. Renaming one means values stored under
     * the old name are no longer read.
     */
    private companion object {
        const val ANDROID_NEW_CHALLENGE_ENABLED = "ANDROID_NEW_CHALLENGE_ENABLED"
        const val CHALLENGE_DATA = "CHALLENGE_DATA"
        const val CHALLENGE_ID = "CHALLENGE_ID"
        const val NEW_CHALLENGE_VIEWED = "NEW_CHALLENGE_VIEWED"
        const val NEW_CHALLENGE_SPLASH_VIEWED = "NEW_CHALLENGE_SPLASH_VIEWED"
        const val NEW_CHALLENGE_SPLASH_VIEWED_ID = "NEW_CHALLENGE_SPLASH_VIEWED_ID"
    }
}
