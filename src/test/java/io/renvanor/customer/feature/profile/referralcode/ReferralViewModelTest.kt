package io.renvanor.customer.feature.profile.referralcode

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
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralEvent
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralNavigator
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralTracker
import io.renvanor.customer.feature.profile.referralcode.presentation.ReferralViewModel
import io.renvanor.customer.feature.profile.referralcode.presentation.ShareStatus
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
    private val tracked = mutableListOf<String>()
    private val pookie = PookieEventDispatcher().apply {
        trackers += object : Tracker {
            override val destination: Destination get() = error("unused")
            override fun track(event: Event, customPookieProperties: PookieProperties) { tracked += event.name }
            override fun flush() = Unit
            override fun reset() = Unit
        }
    }
    private val noStore = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreRepository::class.java)) { _, _, _ -> null } as StoreRepository
    private val viewModel = ReferralViewModel(
        CoroutineDispatchers(),
        FetchReferralCodeUseCase(noStore, ReferralCodeRepository(ApolloClient.Builder().serverUrl("http://localhost:1/").build()), Locale.US),
        object : ReferralNavigator { override suspend fun navigateToShare() = ShareStatus.SUCCESS },
        ReferralTracker(pookie),
        PriceFormatter(),
    )

    @Test
    fun copyingAndSharingAreTrackedAndASharedCodeClosesTheScreen() = runBlocking {
        viewModel.onAction(ReferralAction.CopyCode)
        assertEquals(ReferralEvent.CopyReferralCode, withTimeout(5_000) { viewModel.events.first() })

        viewModel.onAction(ReferralAction.Share)
        assertEquals(ReferralEvent.Dismiss, withTimeout(5_000) { viewModel.events.first() })
        assertEquals(listOf("Referral Code Copied", "Referral Code Shared"), tracked)
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun theScreenSharesTheCodeAndClosesOnceItIsShared() {
        var closed = false
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { GBLRestaurantTheme { ReferralScreen(viewModel) { closed = true } } }
        val nodes = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        val share = { nodes().lastOrNull { n -> SemanticsActions.OnClick in n.config &&
            n.all().any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Share" } } } }
        val end = System.currentTimeMillis() + 30_000
        while (share() == null) check(System.currentTimeMillis() < end) { "timed out" }
        share()!!.config[SemanticsActions.OnClick].action!!.invoke()
        while (!closed) check(nodes().isNotEmpty() && System.currentTimeMillis() < end) { "timed out" }
        assertTrue("Referral Code Shared" in tracked)
        controller.pause().stop().destroy()
        // The destroyed screen's pending frame runs now: left pending, it stalls the next screen test of this JVM.
        shadowOf(Looper.getMainLooper()).let { l -> while (!l.isIdle) runCatching { l.runOneTask() } }
    }
}
