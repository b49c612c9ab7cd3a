/*
 * Covers the new-challenge info and splash screens on Robolectric. The first test drives
 * NewChallengeInfoViewModel with a reflective proxy repository that answers only the id and data
 * lookups. It checks each navigation effect in turn and the link left on the real DeepLinkHandler.
 * The second test composes the info body and actions and taps their texts with raw touch events at
 * the centre of the matching semantics nodes. The third test composes the splash screen and pumps
 * the main looper against the real clock until the screen moves on. It then waits for the refresh
 * the screen starts on another thread.
 */
package io.renvanor.customer.feature.newchallenge

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.newchallenge.presentation.ChallengeInfoActions
import io.renvanor.customer.feature.newchallenge.presentation.ChallengeInfoBody
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCaseImpl
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeRepository
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeViewedUseCase
import io.renvanor.customer.feature.newchallenge.domain.model.Challenge
import io.renvanor.customer.feature.newchallenge.domain.model.Reward
import io.renvanor.customer.feature.newchallenge.newchallengeviewedrelay.ViewedRelay
import io.renvanor.customer.feature.newchallenge.presentation.ChallengeDateFormatter
import io.renvanor.customer.feature.newchallenge.presentation.NewChallengeAction
import io.renvanor.customer.feature.newchallenge.presentation.NewChallengeEffect
import io.renvanor.customer.feature.newchallenge.presentation.NewChallengeInfoViewModel
import io.renvanor.customer.feature.newchallenge.presentation.NewChallengeSplashScreen
import io.renvanor.customer.feature.newchallenge.presentation.NewChallengeSplashViewModel
import io.renvanor.customer.feature.newchallenge.tracking.PookieChallengeTracker
import io.renvanor.customer.navigation.deeplink.DeepLinkHandler
import io.renvanor.customer.navigation.deeplink.DeepLinkMap
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.graphql.type.ChallengeType
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.time.Instant
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NewChallengeInfoViewModelTest {

    @Test
    fun theInfoScreenShowsTheChallengeOpensItsTermsAndClosesAsViewed() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // This challenge carries a details line and a terms URL, and the screen must map both
        // before the test can act on them.
        val challenge = Challenge("c1", "Five orders", null, ChallengeType.MONTHLY, true, 0L, Long.MAX_VALUE, 5, 1,
            listOf("Order five times"), "https://example.org/terms",
            Reward("10", "PROMO", MonetaryAmount("EUR", BigDecimal.TEN, 10.0, "10"), Instant.EPOCH), "10", 10.0)
        // Holds the last first argument per method name, so a repeated call overwrites its entry
        // and null stands for a call without arguments.
        val calls = mutableMapOf<String, Any?>()
        // The stored challenge: its id and data, and what the screen writes back.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NewChallengeRepository::class.java)) { _, m, args ->
            calls[m.name] = args?.firstOrNull()
            // Only these two lookups return data. Every other call is recorded above and answers
            // Unit.
            when (m.name) { "getChallengeId" -> "c1"; "getChallengeData" -> challenge; else -> Unit }
        } as NewChallengeRepository
        // A real auth repository pointed at an unreachable local port, built only because the
        // guest-mode use case inside DeepLinkHandler needs one.
        val tokens = AuthRepositoryImpl(ApolloClient.Builder().serverUrl("http://localhost:1/graphql").build(), KeyValueDataStore(app))
        // Every StoreRepository call on this proxy returns null.
        val stores = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreRepository::class.java)) { _, _, _ -> null } as StoreRepository
        val links = DeepLinkHandler(stores, DeepLinkMap(), GuestModeUseCaseImpl(tokens))
        val viewModel = NewChallengeInfoViewModel(CoroutineDispatchers(), links,
            repository, NewChallengeViewedUseCase(repository, ViewedRelay()), ChallengeDateFormatter(Locale.US),
            PookieChallengeTracker(PookieEventDispatcher()))

        // Retry starts the load. The state is then awaited until termsUrl is set, which shows the
        // challenge data has been mapped into it.
        viewModel.processAction(NewChallengeAction.Retry)
        val state = withTimeout(5_000) { viewModel.uiState.first { it.termsUrl != null } }
        assertTrue(state.detailsLines.isNotEmpty())

        viewModel.processAction(NewChallengeAction.ViewTerms)
        // actionFlow.first() suspends until the next effect, so each action is followed by its own
        // wait, and effects are matched to actions in order.
        assertEquals(NewChallengeEffect.NavigationEffect.ToWebView("https://example.org/terms"), withTimeout(5_000) { viewModel.actionFlow.first() })
        // "View challenge" leaves with the profile tab, where the challenge card is, as the link to open
        viewModel.processAction(NewChallengeAction.ViewDetails)
        assertEquals(NewChallengeEffect.NavigationEffect.CloseEffect, withTimeout(5_000) { viewModel.actionFlow.first() })
        // Read only after the close effect has arrived. The handler still holds the link that
        // ViewDetails set.
        assertEquals("exampleapp://profile", links.uri.toString())
        viewModel.processAction(NewChallengeAction.Close)
        assertEquals(NewChallengeEffect.NavigationEffect.CloseEffect, withTimeout(5_000) { viewModel.actionFlow.first() })
        // By the end of the flow the proxy has seen setNewChallengeViewed called with true as its
        // first argument.
        assertEquals(true, calls["setNewChallengeViewed"])
    }

    /**
     * Flattens a semantics subtree depth-first, each node before its children, so a lookup by text
     * searches the whole tree.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Tapping the terms line and the "Not now" text calls their callbacks. */
    @Test
    fun theTermsTextAndTheSecondaryActionCallBack() {
        val clicked = mutableListOf<String>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            GBLRestaurantTheme {
                Column {
                    ChallengeInfoBody(emptyList()) { clicked += "terms" }
                    ChallengeInfoActions({}, { clicked += "not now" })
                }
            }
        }
        // Runs all pending main-looper work so the first composition and layout finish before any
        // semantics node is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The content frame holds the ComposeView, and the ComposeView's first child is the view
        // that implements ViewRootForTest and receives the touches.
        val view = (controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        fun tap(text: String) {
            // Unmerged nodes keep each text on its own node. The first node whose Text list has an
            // exact match is the one tapped.
            val node = (view as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
                .first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
            // The centre of the node's bounds in root coordinates is the point both touch events
            // are dispatched at.
            val at = node.boundsInRoot.center
            val time = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
            // An UP 10 ms after a DOWN at the same point completes a click. Idling afterwards lets
            // the callback run before the next tap, which keeps the recorded order.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, at.x, at.y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        tap("Terms and conditions apply")
        tap("Not now")
        assertEquals(listOf("terms", "not now"), clicked)
        // Tearing the activity down and idling 100 ms of looper time lets the work the composition
        // left behind run inside this test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The splash the sign-in opens refreshes the stored challenge and, its two texts played, moves on to the info screen. */
    @Test
    fun theSplashRefreshesTheStoredChallengeAndMovesOnToTheInfoScreen() {
        // Every getChallengeData call appends its arguments here under a lock, because the refresh
        // runs on another thread. dropLast(1) removes the Continuation that a suspend call passes
        // last, which leaves the challenge id and the force flag.
        val refreshed = mutableListOf<List<Any?>>()
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NewChallengeRepository::class.java)) { _, m, args ->
            when (m.name) {
                "getChallengeId" -> "c1"
                "getChallengeData" -> null.also { synchronized(refreshed) { refreshed += args.toList().dropLast(1) } }
                else -> Unit
            }
        } as NewChallengeRepository
        // built as the view-model factory builds it for the splash route
        val viewModel = NewChallengeSplashViewModel(androidx.compose.foundation.text.selection.g(), repository)
        var movedOn = false
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The completion callback only flips movedOn, which the loop below polls.
        controller.get().setContent { GBLRestaurantTheme { NewChallengeSplashScreen(viewModel) { movedOn = true } } }
        // the texts' delays run on the real clock, and resume on the main looper (runCatching: Segment
        // clients of earlier tests in this JVM post runnables there that throw)
        val end = System.currentTimeMillis() + 15_000
        // The end deadline is shared with the refresh wait below, so both waits together are
        // bounded by 15 seconds of real time.
        while (!movedOn && System.currentTimeMillis() < end) {
            runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
            Thread.sleep(20)
        }
        assertTrue(movedOn)
        // the refresh runs on the IO dispatcher, which the splash does not wait for
        while (synchronized(refreshed) { refreshed.isEmpty() } && System.currentTimeMillis() < end) Thread.sleep(10)
        // Exactly one refresh was made, for c1 with force set to true.
        assertEquals(listOf(listOf<Any?>("c1", true)), synchronized(refreshed) { refreshed.toList() })
        controller.pause().stop().destroy()
        // The destroyed screen's pending frame runs now: left pending, it stalls the next screen test of this JVM.
        shadowOf(Looper.getMainLooper()).let { l -> while (!l.isIdle) runCatching { l.runOneTask() } }
    }
}
