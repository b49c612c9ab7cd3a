/*
 * Exercises the payment-method code against a local MockWebServer under Robolectric: the store's
 * method list in PaymentMethodsViewModel, and the saved-cards list of UserPaymentMethodsViewModel,
 * both as state and as a Compose screen in a real ComponentActivity. Each test queues the server's
 * answers before the view model makes the calls that consume them, and they are served in queue
 * order. The screen tests read the composed UI through its unmerged semantics tree, idling the
 * main looper in small steps, and invoke click actions directly rather than sending touches. After
 * each screen test, the activity is torn down and the main looper drained.
 */
package io.renvanor.customer.feature.paymentmethods

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.text.selection.g
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import io.renvanor.common.coroutines.CoroutineDispatchers
import com.apollographql.apollo3.ApolloClient
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.payments.data.PaymentDetailsRepositoryImpl
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.paymentmethods.presentation.PaymentMethodsState
import io.renvanor.customer.feature.profile.payment.PaymentMethodsRefreshAction
import io.renvanor.customer.feature.profile.payment.UserPaymentMethodsScreen
import io.renvanor.customer.feature.profile.payment.data.UserPaymentMethodsRepository
import io.renvanor.customer.feature.profile.payment.presentation.PaymentMethodsResources
import io.renvanor.customer.feature.profile.payment.presentation.UserPaymentMethodsViewModel
import io.renvanor.customer.feature.purchasing.addcard.presentation.resources.AndroidAddCardResources
import io.renvanor.customer.feature.purchasing.googlepay.GooglePayConfig
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import java.time.Duration
import java.net.InetAddress
import java.util.Currency
import java.util.TimeZone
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

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentMethodsViewModelTest {
    /**
     * Loopback on port 0 lets the OS choose a free port; JUnit builds a new instance per test, so
     * each test gets its own server and queue.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The store id s1 is what later assertions look for in request bodies, proving the current
     * store reached the query.
     */
    private val store = Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null)
    /**
     * Repository for the store's payment methods, wired to the mock server; ignoreUnknownKeys lets
     * the Json parser skip fields it has no property for.
     */
    private val repository = PaymentDetailsRepositoryImpl(
        ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build(),
        GooglePayConfig(app, 3), KeyValueDataStore(app), Json { ignoreUnknownKeys = true },
    )

    @After
    fun stop() = server.shutdown()

    @Test
    fun theSheetListsTheStoresMethodsAndAFailedCallShowsTheError() = runBlocking {
        // Only one method is queued, marked as default, so the loaded state should list exactly
        // its name and logo URL.
        server.enqueue(MockResponse().setBody("""{"data":{"paymentMethodByStore":[{"__typename":"PaymentMethodDetails","additionalInfo":null,
            "isDefault":true,"isNewArchitecture":false,"label":"iDEAL","logoUrl":"https://logo/ideal.png","name":"IDEAL"}]}}"""))
        val viewModel = PaymentMethodsViewModel(repository, fake<StoreRepository>("getCurrentStore" to store), g())
        // The first load is triggered by handing the view model the Idle state as an action.
        viewModel.handleAction(PaymentMethodsState.Idle)
        // first suspends until a state that is not loading arrives; withTimeout fails the test
        // after 5 seconds instead of letting it hang.
        val loaded = withTimeout(5_000) { viewModel.uiState.first { !it.isLoading } }
        assertEquals(listOf("IDEAL" to "https://logo/ideal.png"), loaded.paymentMethods.map { it.name to it.logoUrl })
        // The methods query must carry the current store's id, s1.
        assertTrue(server.takeRequest().body.readUtf8().contains("s1"))

        // Queued before the next action so that the repeat request receives a 500.
        server.enqueue(MockResponse().setResponseCode(500))
        viewModel.handleAction(PaymentMethodsState.Loading)
        // The filter accepts only a state that both flags the error and has stopped loading, so
        // the earlier successful state cannot satisfy it.
        assertTrue(withTimeout(5_000) { viewModel.uiState.first { it.isError && !it.isLoading } }.isError)
    }

    /**
     * Flattens a semantics subtree depth first, each node before its children, so lookups can
     * search every node of the tree.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun theSavedCardsFailurePopupsRetryShowsTheLoadedCards() = runBlocking {
        // The first request receives a 500 and the second an empty card list; the retry below
        // depends on this order.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"data":{"userPaymentMethodsByStore":{"storedCreditCards":[]}}}"""))
        val vm = UserPaymentMethodsViewModel(CoroutineDispatchers(), UserPaymentMethodsRepository(
            ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build(), fake<StoreRepository>("getCurrentStore" to store)),
            PaymentMethodsResources(AndroidAddCardResources(app.resources)))
        // Waits for the error state that the first, failed request produces, with loading
        // finished.
        withTimeout(5_000) { vm.uiState.first { it.hasError && !it.isLoading } }
        // The refresh action is built around the view model and invoked as a function; it makes
        // the second request, which succeeds.
        PaymentMethodsRefreshAction(vm)()
        // The add-card item shows, and the popup is gone.
        assertTrue(!withTimeout(5_000) { vm.uiState.first { it.cards.cards.isNotEmpty() && !it.isLoading } }.hasError)
    }

    @Test
    fun theSavedCardsScreenListsTheCardsAndOpensTheCardRoute() {
        // One stored card with id card1; its label text is how the test later finds the card's row
        // on screen.
        server.enqueue(MockResponse().setBody("""{"data":{"userPaymentMethodsByStore":{"storedCreditCards":[{"brand":"visa",
            "brandLogo":null,"expiryMonth":"03","expiryYear":"30","id":"card1","isDefault":true,"label":"My Visa","lastFour":"4242",
            "pcidds":"ADYEN_ENCRYPTION"}]}}}"""))
        val vm = UserPaymentMethodsViewModel(CoroutineDispatchers(), UserPaymentMethodsRepository(
            ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build(), fake<StoreRepository>("getCurrentStore" to store)),
            PaymentMethodsResources(AndroidAddCardResources(app.resources)))
        // Records the argument that the screen's last lambda receives, so clicks can be checked
        // through it.
        var opened: String? = null
        // setup drives the activity through create, start and resume, so content set afterwards is
        // composed into a visible window.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // The screen gets a plain NavController and an empty first callback; only the trailing
        // lambda is observed.
        activity.setContent { GBLRestaurantTheme { UserPaymentMethodsScreen(vm, {}, NavController(activity)) { opened = it } } }
        // Each call idles the main looper for 10 ms so recomposition and posted work can run, then
        // steps from the content view's first child to the Compose root view and returns all of
        // its unmerged semantics nodes.
        val nodes = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // Returns the first clickable node whose subtree, itself included, has a text equal to the
        // given string, which is the row that owns the click rather than the bare text node;
        // returns null while nothing matches.
        val card = { text: String -> nodes().firstOrNull { n -> SemanticsActions.OnClick in n.config &&
            n.all().any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } } } }
        // Polls for up to 30 seconds of wall-clock time; each card() call idles the looper, so the
        // loop both lets the load finish and waits for it.
        val end = System.currentTimeMillis() + 30_000
        while (card("My Visa") == null) check(System.currentTimeMillis() < end) { "timed out" }
        // the stored card is no empty-state placeholder; the add-card item is
        assertEquals(listOf(false, true), vm.uiState.value.cards.cards.map { it.isEmptyState })
        // Checks that the cards query carried the store id s1.
        assertTrue(server.takeRequest().body.readUtf8().contains("s1"))
        // Invoking the OnClick action runs the row's click handler directly; the add-card row
        // hands add card to the open callback.
        card("Add a card")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("add card", opened)
        // a stored card opens the card route under its own id
        card("My Visa")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("card1", opened)
        // Tears the activity down in lifecycle order, then idles so disposal work queued by the
        // teardown can run.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The destroyed screen's pending frame runs now: left pending, it stalls the next screen test of this JVM.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).let { l -> while (!l.isIdle) runCatching { l.runOneTask() } }
    }

    @Test
    fun aDeletedCardsResultShowsTheCardDeletedMessage() {
        // An empty stored list: only the add-card item shows, since this test is about the
        // message, not the cards.
        server.enqueue(MockResponse().setBody("""{"data":{"userPaymentMethodsByStore":{"storedCreditCards":[]}}}"""))
        val vm = UserPaymentMethodsViewModel(CoroutineDispatchers(), UserPaymentMethodsRepository(
            ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build(), fake<StoreRepository>("getCurrentStore" to store)),
            PaymentMethodsResources(AndroidAddCardResources(app.resources)))
        // Assigned during composition, so it can be used only after the first nodes() call has let
        // the content compose.
        lateinit var nav: NavHostController
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // Two routes: cards hosts the screen under test, and card is an empty destination to
        // navigate to and back from.
        activity.setContent { GBLRestaurantTheme { nav = rememberNavController(); NavHost(nav, "cards") {
            composable("cards") { UserPaymentMethodsScreen(vm, {}, nav) {} }; composable("card") {} } } }
        val nodes = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // Lets the first composition run so nav is assigned before navigate is called.
        nodes()
        // the card screen hands its deletion result back, as PaymentCardScreenEffect does, and closes
        nav.navigate("card")
        // Lets navigation settle so the cards entry is now the previous back-stack entry.
        nodes()
        // Writes a Bundle with DeleteCardSucceeded set to true under payment_card_saved_state on
        // the cards entry's SavedStateHandle, where the screen is expected to find it once back on
        // top.
        nav.previousBackStackEntry!!.savedStateHandle["payment_card_saved_state"] = Bundle().apply { putBoolean("DeleteCardSucceeded", true) }
        // Popping brings the cards route back to the top of the stack.
        nav.popBackStack()
        // The expected text is read from the app's resources, so the check follows the string
        // resource.
        val deleted = app.getString(com.dravirel.getgoodys.R.string.payments_view_card_toast_card_deleted)
        val end = System.currentTimeMillis() + 30_000
        // Polls the tree, idling the looper on each pass, for a node whose text equals the
        // message, and fails after 30 seconds.
        while (nodes().none { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == deleted } }) {
            check(System.currentTimeMillis() < end) { "timed out" }
        }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Runs the main looper's pending tasks one at a time, ignoring any that throw, until the
        // looper reports idle.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).let { l -> while (!l.isIdle) runCatching { l.runOneTask() } }
    }
}
