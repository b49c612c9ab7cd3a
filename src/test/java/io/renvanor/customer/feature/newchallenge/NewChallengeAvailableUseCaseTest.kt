/*
 * Runs the new-challenge availability check against an in-memory repository and a real key-value
 * store built on Robolectric's application. Each test backdates the stored eligibility-check
 * timestamp by two days before the use case runs. The repository records in plain fields whatever
 * the code under test writes back. The first test goes through the splash use case and then a
 * refused check. The second goes through the profile challenge card view model and awaits both its
 * state and the viewed flag under five-second timeouts.
 */
package io.renvanor.customer.feature.newchallenge

import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.feature.newchallenge.domain.ChallengeEligibility
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeViewedUseCase
import io.renvanor.customer.feature.newchallenge.newchallengeviewedrelay.ViewedRelay
import io.renvanor.customer.feature.newchallenge.presentation.ChallengeDateFormatter
import io.renvanor.customer.feature.profile.challenge.presentation.ChallengeAction
import io.renvanor.customer.feature.profile.challenge.presentation.ChallengeCardViewModel
import io.renvanor.customer.feature.profile.challenge.ui.components.ChallengeState
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeAvailableUseCase
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeRepository
import io.renvanor.customer.feature.newchallenge.domain.ShowChallengeSplashUseCase
import io.renvanor.customer.feature.newchallenge.domain.model.Challenge
import io.renvanor.customer.feature.newchallenge.domain.model.Reward
import io.renvanor.customer.feature.newchallenge.tracking.PookieChallengeTracker
import io.renvanor.graphql.type.ChallengeType
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewChallengeAvailableUseCaseTest {

    /**
     * Each flag and the challenge id live in mutable fields, so assertions read exactly what the
     * code under test wrote. eligibility is a var so a test can change the answer between two
     * calls. The splash-viewed-id getter always returns null and its setter and remover do
     * nothing. getChallengeData ignores both arguments and always returns challenge c1 with the
     * counts 5 and 1, which the card test reads as five stages with the first completed.
     */
    private class FakeRepository(var eligibility: ChallengeEligibility) : NewChallengeRepository {
        /**
         * The defaults are: not enabled, already viewed, splash already viewed, no stored id. Each
         * test flips only the fields its path needs.
         */
        var enabled = false; var viewed = true; var splashViewed = true; var id: String? = null
        override suspend fun checkChallengeEligibility() = eligibility
        override suspend fun isNewChallengeEnabled() = enabled
        override suspend fun setNewChallengeEnabled(value: Boolean) { enabled = value }
        override suspend fun isNewChallengeViewed() = viewed
        override suspend fun setNewChallengeViewed(value: Boolean) { viewed = value }
        override suspend fun isNewChallengeSplashViewed() = splashViewed
        override suspend fun setSplashViewed(value: Boolean) { splashViewed = value }
        override suspend fun setSplashViewedId(challengeId: String) {}
        override suspend fun getSplashViewedId(): String? = null
        override suspend fun setChallengeId(challengeId: String) { id = challengeId }
        override suspend fun removeSplashViewedId() {}
        override suspend fun getChallengeId() = id
        override suspend fun getChallengeData(challengeId: String?, force: Boolean) = Challenge(
            "c1", "Five orders", null, ChallengeType.MONTHLY, true, 0L, Long.MAX_VALUE, 5, 1, null, "",
            Reward("10", "PROMO", MonetaryAmount("EUR", BigDecimal.TEN, 10.0, "10"), Instant.EPOCH), "10", 10.0,
        )
    }

    @Test
    fun eligibleChallengeShowsTheSplashAndAnErrorClearsTheFlags() = runBlocking {
        // Built on Robolectric's application context, so the put below lands in the store the use
        // case later reads.
        val dataStore = KeyValueDataStore(RuntimeEnvironment.getApplication())
        val repository = FakeRepository(ChallengeEligibility.ChallengeAvailable.Eligible("c1"))
        // One repository instance is shared by the availability use case and, below, the splash
        // use case, so a flag written by one is seen by the other.
        val useCase = NewChallengeAvailableUseCase(dataStore, repository, PookieChallengeTracker(PookieEventDispatcher()))

        // Robolectric's clock starts near the epoch: the last check is dated two days earlier.
        val twoDaysAgo = System.currentTimeMillis() - 2 * 86_400_000L
        // Two days is 2 * 86_400_000 ms, and the value is written before the first check runs.
        dataStore.put("CHALLENGE_ELIGIBILITY_CHECK_TIMESTAMP", twoDaysAgo)
        // Returning true, the splash path has also stored the eligible id c1 and cleared the
        // viewed flag, which the next two assertions read back from the repository.
        assertTrue(ShowChallengeSplashUseCase(repository, useCase)())
        assertEquals("c1", repository.id)
        assertFalse(repository.viewed)

        // The next day's check fails: the challenge counts as not available and the flags reset.
        dataStore.put("CHALLENGE_ELIGIBILITY_CHECK_TIMESTAMP", twoDaysAgo)
        // Only the repository's answer changes here; the use case instance and the data store are
        // the ones from the first half.
        repository.eligibility = ChallengeEligibility.ChallengeUnavailable
        assertFalse(useCase())
        assertFalse(repository.enabled)
    }

    @Test
    fun theProfileCardShowsOneStagePerStepAndMarksTheChallengeViewed() = runBlocking {
        val dataStore = KeyValueDataStore(RuntimeEnvironment.getApplication())
        dataStore.put("CHALLENGE_ELIGIBILITY_CHECK_TIMESTAMP", System.currentTimeMillis() - 2 * 86_400_000L)
        // Id c1 with viewed false describes a stored challenge that has not been seen yet, which
        // gives opening the card something to mark.
        val repository = FakeRepository(ChallengeEligibility.ChallengeAvailable.Eligible("c1")).apply { id = "c1"; viewed = false }
        val tracker = PookieChallengeTracker(PookieEventDispatcher())
        val viewModel = ChallengeCardViewModel(
            CoroutineDispatchers(), NewChallengeAvailableUseCase(dataStore, repository, tracker), repository,
            ChallengeDateFormatter(Locale.UK), tracker, NewChallengeViewedUseCase(repository, ViewedRelay()),
        )

        // Init only starts the load; the result appears later on uiState, which is why the next
        // line waits for it.
        viewModel.onAction(ChallengeAction.Init(fromProfile = true, waitForUiAnimation = false, showChallengeInfo = false))
        // filterNotNull skips the initial null state, and the cast fails the test if the first
        // real state is anything other than InProgress.
        val state = withTimeout(5_000) { viewModel.uiState.filterNotNull().first() } as ChallengeState.InProgress

        // There is one Boolean per stage, five in all, and only the first is completed. This
        // matches the 5 and 1 the repository's challenge carries.
        assertEquals(listOf(true, false, false, false, false), state.stages.map { it.isCompleted })
        assertEquals("Five orders", state.challengeName)
        // Marking the card viewed completes separately from the state emission, so the
        // repository's flag is polled every 10 ms until it turns true or five seconds pass.
        withTimeout(5_000) { while (!repository.viewed) kotlinx.coroutines.delay(10) }
    }
}
