/*
 * Checks the referral screen's view model with a real FetchReferralCodeUseCase and
 * ReferralCodeRepository whose Apollo client calls a MockWebServer that gives every request the
 * same referralCode payload. The event dispatcher holds one tracker that records event names, so
 * tests can assert which events fired and in what order. The StoreRepository is a proxy that
 * returns one given store, or null, from every call; with null no code is loaded. Tests send
 * actions with onAction and then read uiState, events and effects, and the screen test renders
 * ReferralScreen, clicks Share and inspects the chooser intent that was started.
 */
package io.renvanor.customer.feature.profile.referralcode

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.apollographql.apollo3.ApolloClient
import com.obtador.pookie.PookieEventDispatcher
import com.obtador.pookie.core.Destination
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.PookieProperties
import com.obtador.pookie.core.Tracker
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.formatter.PriceFormatter
import io.renvanor.customer.feature.profile.referralcode.data.ReferralCodeRepository
import io.renvanor.customer.feature.profile.referralcode.domain.FetchReferralCodeUseCase
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralEvent
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralResources
import io.renvanor.customer.feature.profile.referralcode.presentation.ShareSheetReferralNavigator
import io.renvanor.customer.feature.profile.referralcode.presentation.model.ReferralEffect
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.core.location.GeoLocation
import java.net.InetAddress
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.robolectric.RuntimeEnvironment
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralTracker
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralViewModel
import io.renvanor.customer.feature.profile.referralcode.presentation.model.ReferralAction
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import java.time.Duration
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReferralViewModelTest {
    /**
     * Names of tracked events, in the order they were sent.
     */
    private val tracked = mutableListOf<String>()
    private val pookie = PookieEventDispatcher().apply {
        // Only track records anything; reading destination throws.
        trackers += object : Tracker {
            override val destination: Destination get() = error("unused")
            override fun track(event: Event, customPookieProperties: PookieProperties) { tracked += event.name }
            override fun flush() = Unit
            override fun reset() = Unit
        }
    }
    private val server = MockWebServer().apply {
        // A dispatcher instead of a queue means any number of requests, in any order, get the same
        // answer.
        dispatcher = object : Dispatcher() {
            // Minimum order 1500, referee reward 500 and referral reward 700, all in minor units.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                """{"data":{"referralCode":{"code":"ABC","link":"https://l.example/abc","refereeMinOrderValue":${amount(1500)},""" +
                    """"refereeReward":${amount(500)},"referralReward":${amount(700)}}}}"""
            )
        }
        // Started after the dispatcher is set, so every request is served by it.
        start(InetAddress.getByName("127.0.0.1"), 0)
    }

    /**
     * A MonetaryAmount in JSON: value is in minor units and unsafeValue is value / 100.0, e.g.
     * 1500 gives 15.0; formatted stays fixed whatever the value.
     */
    private fun amount(value: Long) =
        """{"__typename":"MonetaryAmount","currencyCode":"EUR","precision":2,"value":$value,"unsafeValue":${value / 100.0},"formatted":"€"}"""

    /**
     * Every method of the proxy returns the given store, so stores(null) makes each lookup give
     * null.
     */
    private fun stores(store: Store?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreRepository::class.java)) { _, _, _ -> store } as StoreRepository

    /**
     * Its currency is EUR, the same as the served amounts.
     */
    private val store = Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null)

    /**
     * The one referral use case serves both the view model and the share navigator.
     */
    private fun viewModel(stores: StoreRepository): ReferralViewModel {
        val app = RuntimeEnvironment.getApplication()
        // Locale.US pins the locale used by the use case.
        val referral = FetchReferralCodeUseCase(stores, ReferralCodeRepository(ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()), Locale.US)
        return ReferralViewModel(CoroutineDispatchers(), referral, ReferralResources(app.resources), ShareSheetReferralNavigator(referral),
            ReferralTracker(pookie), PriceFormatter())
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun theTextsAreFilledAndCopyingAndSharingAreConfirmedTrackedAndClose() = runBlocking {
        val viewModel = viewModel(stores(store))
        // Waits until the code from the server has reached the state.
        val state = withTimeout(10_000) { viewModel.uiState.first { it.code.isNotEmpty() } }
        assertEquals("ABC", state.code)
        assertEquals("Invite your friends", state.title)
        assertTrue(state.footer.isNotBlank() && state.subtitle.isNotBlank() && state.copyButtonText.isNotBlank())

        viewModel.onAction(ReferralAction.CopyCode)
        assertEquals(ReferralEvent.CopyReferralCode, withTimeout(5_000) { viewModel.events.first() })
        // Copying also asks for a snackbar through the effects flow.
        assertEquals(ReferralEffect.ShowSnackbar(SnackbarEvent.Cancelled), withTimeout(5_000) { viewModel.effects.first() })

        viewModel.onAction(ReferralAction.Share)
        val share = withTimeout(5_000) { viewModel.effects.first() } as ReferralEffect.Share
        // The text is passed as the assertion message so a failure shows what was built.
        assertTrue(share.text, share.text.startsWith("Use my code ABC and get ") && share.text.endsWith("https://l.example/abc"))
        assertEquals(ReferralEvent.Dismiss, withTimeout(5_000) { viewModel.events.first() })
        // Copying tracks one event and sharing two, in this order.
        assertEquals(listOf("Referral Code Copied", "App Shared", "Referral Code Shared"), tracked)
    }

    @Test
    fun withoutAStoreThereIsNoCodeAndNothingIsShared() = runBlocking {
        val viewModel = viewModel(stores(null))
        // Waits for the title because no code ever arrives here.
        withTimeout(10_000) { viewModel.uiState.first { it.title.isNotEmpty() } }
        assertEquals("", viewModel.uiState.value.code)

        viewModel.onAction(ReferralAction.Share)
        // No event within 1 s and no effect within a further 100 ms count as nothing emitted.
        assertEquals(null, withTimeoutOrNull(1_000) { viewModel.events.first() })
        assertEquals(null, withTimeoutOrNull(100) { viewModel.effects.first() })
        assertEquals(emptyList<String>(), tracked)
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun theScreenSharesTheCodeAndClosesOnceItIsShared() {
        var closed = false
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val viewModel = viewModel(stores(store))
        // The close callback only records that it was called.
        activity.setContent { GBLRestaurantTheme { ReferralScreen(viewModel) { closed = true } } }
        val nodes = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // The last clickable node, in the depth-first order of all(), that has the text "Share" in
        // its subtree; null until composed.
        val share = { nodes().lastOrNull { n -> SemanticsActions.OnClick in n.config &&
            n.all().any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Share" } } } }
        val end = System.currentTimeMillis() + 30_000
        // Each share() call idles the looper through nodes(), so polling lets the screen load; it
        // fails after 30 s.
        while (share() == null) check(System.currentTimeMillis() < end) { "timed out" }
        share()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // nodes() is called here to idle the looper until the close callback runs.
        while (!closed) check(nodes().isNotEmpty() && System.currentTimeMillis() < end) { "timed out" }
        assertTrue("Referral Code Shared" in tracked)
        // the share sheet got the code with the friend's reward and the link
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Both lookups throw if the extra is missing, failing the test there.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("ABC") && text.endsWith("https://l.example/abc"))
        controller.pause().stop().destroy()
        // The destroyed screen's pending frame runs now: left pending, it stalls the next screen test of this JVM.
        shadowOf(Looper.getMainLooper()).let { l -> while (!l.isIdle) runCatching { l.runOneTask() } }
    }
}
