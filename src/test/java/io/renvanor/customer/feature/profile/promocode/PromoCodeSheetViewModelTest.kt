package io.renvanor.customer.feature.profile.promocode

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.apollographql.apollo3.ApolloClient
import com.google.accompanist.navigation.material.BottomSheetNavigatorSheetState
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.snackbar.SnackbarQueue
import io.renvanor.customer.feature.profile.ProfileResources
import io.renvanor.customer.feature.profile.customerservice.domain.PromoCodeRepository
import io.renvanor.customer.feature.profile.promocode.tracking.PromoCodeTracker
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.tracking.adjust.AdjustTracker
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import java.time.Duration
import java.net.InetAddress
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromoCodeSheetViewModelTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val app = RuntimeEnvironment.getApplication()

    // No store is cached: every other lookup is unused here.
    private val noStore = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreRepository::class.java)) { _, _, _ -> null } as StoreRepository

    private val viewModel = PromoCodeSheetViewModel(
        CoroutineDispatchers(),
        PromoCodeRepository(ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build(), KeyValueDataStore(app), noStore),
        ProfileResources(app.resources),
        PromoCodeTracker(PookieEventDispatcher(), AdjustTracker(Json)),
        SnackbarQueue(),
    )

    @After
    fun stop() = server.shutdown()

    private fun reply(vararg errors: String) = server.enqueue(MockResponse().setBody(
        """{"data":{"addProfilePromoCode":{"translatedErrors":[${errors.joinToString { "\"$it\"" }}]}}}"""))

    @Test
    fun anAcceptedCodeClosesTheSheetAndARejectedOneShowsTheServersReasons() = runBlocking {
        reply()
        viewModel.processAction(PromoCodeAction.OnPromoCodeChanged("SAVE10"))
        viewModel.processAction(PromoCodeAction.ApplyPromoCode)
        assertEquals(SheetEvent.Dismissed, withTimeout(5_000) { viewModel.actionFlow.first() })
        assertTrue(server.takeRequest().body.readUtf8().contains("SAVE10"))

        reply("Code expired", "Limit reached")
        viewModel.processAction(PromoCodeAction.ApplyPromoCode)
        val state = withTimeout(5_000) { viewModel.state.first { it.errorMessage != null && !it.isLoadingVisible } }
        assertEquals("Code expired, Limit reached", state.errorMessage)
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
    @Test
    fun theSheetTakesTheHandedCodeAndClosesOnceItIsApplied() {
        var dismissed = false
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { GBLRestaurantTheme {
            val sheet = BottomSheetNavigatorSheetState(rememberModalBottomSheetState(ModalBottomSheetValue.Expanded))
            PromoCodeBottomSheet("SAVE10", viewModel, sheet) { dismissed = true; true }
        } }
        val nodes = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        val apply = { nodes().firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Disabled) == null &&
            n.all().any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Apply" } } } }
        val end = System.currentTimeMillis() + 30_000
        while (apply() == null) check(System.currentTimeMillis() < end) { "timed out" }
        assertTrue(nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "SAVE10" })

        reply()
        apply()!!.config[SemanticsActions.OnClick].action!!.invoke()
        while (!dismissed) check(nodes().isNotEmpty() && System.currentTimeMillis() < end) { "timed out" }
        assertTrue(server.takeRequest().body.readUtf8().contains("SAVE10"))
        controller.pause().stop().destroy()
        // The destroyed screen's pending frame runs now: left pending, it stalls the next screen test of this JVM.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).let { l -> while (!l.isIdle) runCatching { l.runOneTask() } }
    }
}
