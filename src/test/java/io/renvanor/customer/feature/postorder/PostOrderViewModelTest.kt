/*
 * Drives PostOrderViewModel, assembled from real repositories, mappers and an in-memory Room
 * database, against a local MockWebServer under Robolectric. viewModel() wires everything to one
 * Apollo client and queues a completed order as the first answer, so each test begins by loading
 * that order, either through a Retry action or by showing PostOrderScreen in a ComponentActivity.
 * Tests then queue further answers, such as a pushed update or a cancel mutation and its reload,
 * and watch uiState, the Compose semantics tree and shown dialogs. Waiting goes through until,
 * which idles the main looper in 10 ms steps for up to 30 seconds.
 */
package io.renvanor.customer.feature.postorder

import android.os.Looper
import android.view.View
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
import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.dravirel.getgoodys.R
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.cache.CacheConfig
import io.renvanor.common.cache.StoreBackedCache
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.cloudmessaging.datanotificationrelay.DataNotificationEvent
import io.renvanor.customer.cloudmessaging.datanotificationrelay.DataNotificationRelay
import io.renvanor.customer.common.appstaterelay.AppStateRelayImpl
import io.renvanor.customer.common.poller.Poller
import io.renvanor.customer.customerrepository.data.CustomerRepositoryImpl
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.newchallenge.presentation.ChallengeBadgeMapper
import io.renvanor.customer.feature.newchallenge.presentation.resources.ChallengeResources
import io.renvanor.customer.feature.postorder.data.OrderDetailsRepositoryImpl
import io.renvanor.customer.feature.postorder.data.OrderLocationRepositoryImpl
import io.renvanor.customer.feature.postorder.data.PostOrderRepositoryImpl
import io.renvanor.customer.feature.postorder.data.RiderLocationStore
import io.renvanor.customer.feature.postorder.data.RiderLocationTimeStore
import io.renvanor.customer.feature.postorder.domain.GetLastRiderLocationUseCase
import io.renvanor.customer.feature.postorder.domain.OrderStatusProvider
import io.renvanor.customer.feature.postorder.presentation.PostOrderAction
import io.renvanor.customer.feature.postorder.presentation.PostOrderIntentEvent
import io.renvanor.customer.feature.postorder.presentation.PostOrderScreen
import io.renvanor.customer.feature.postorder.presentation.PostOrderViewModel
import io.renvanor.customer.feature.postorder.presentation.entity.DeliveryVisual
import io.renvanor.customer.feature.postorder.presentation.mapper.DateFormatter
import io.renvanor.customer.feature.postorder.presentation.mapper.OrderHistoryMapperInput
import io.renvanor.customer.feature.postorder.presentation.mapper.OrderStatusMapperInput
import io.renvanor.customer.feature.postorder.presentation.mapper.ResourceProvider
import io.renvanor.customer.feature.postorder.presentation.tracking.PookieHolder
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderOverlay
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderUiState
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderUiStateFactory
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderUiStateMapper
import io.renvanor.customer.feature.profile.customerservice.client.SmoochAuthenticator
import io.renvanor.customer.feature.profile.customerservice.client.SmoochCustomerServiceClient
import io.renvanor.customer.feature.profile.customerservice.data.ProfileRepositoryImpl
import io.renvanor.customer.feature.profile.customerservice.domain.CustomerServiceConnector
import io.renvanor.customer.feature.profile.customerservice.domain.GetCustomerServiceTokenUseCase
import io.renvanor.customer.feature.profile.orders.presentation.OrderStatusTextMapper
import io.renvanor.customer.feature.profile.presentation.tracking.ProfileTracker
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.data.StoreRepositoryImpl
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import io.renvanor.graphql.type.DateTimeType
import io.renvanor.network.utils.InstantAdapters
import java.net.InetAddress
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PostOrderViewModelTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val app = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets DAO calls run on the test thread; the database lives in memory
     * and is closed in stop.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The same relay instance goes into the view model, so a push emitted through it here reaches
     * the view model's observer.
     */
    private val relay = DataNotificationRelay()

    @After
    fun stop() {
        server.shutdown()
        db.close()
    }

    /**
     * Builds a fresh view model per call; several collaborators get separate instances, such as
     * two pollers, two caches and two event dispatchers, rather than shared ones.
     */
    private fun viewModel(): PostOrderViewModel {
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString())
            .addCustomScalarAdapter(DateTimeType.type, InstantAdapters.adapter).build()
        val kv = KeyValueDataStore(app)
        val auth = AuthRepositoryImpl(client, kv)
        val stores = StoreRepositoryImpl(StoreBackedCache(CacheConfig.storeCache), client, StoreEvents(), auth)
        val chat = SmoochAuthenticator(GetCustomerServiceTokenUseCase(auth,
            CustomerRepositoryImpl(client, db.settingsDao(), db.customerProfileDao()), ProfileRepositoryImpl(client)), g())
        // Fixes date formatting to Locale.US, so formatted times do not depend on the machine's
        // locale.
        val dates = DateFormatter(Locale.US, app)
        val vm = PostOrderViewModel(
            g(), OrderDetailsRepositoryImpl(client, StoreBackedCache(CacheConfig.storeCache)),
            GetLastRiderLocationUseCase(RiderLocationTimeStore(kv),
                OrderLocationRepositoryImpl(client, RiderLocationStore(kv), RiderLocationTimeStore(kv)), stores),
            OrderStatusProvider(), PostOrderRepositoryImpl(client), Poller(g(), AppStateRelayImpl()), Poller(g(), AppStateRelayImpl()),
            PookieHolder(PookieEventDispatcher()), ProfileTracker(PookieEventDispatcher()),
            CustomerServiceConnector(SmoochCustomerServiceClient(chat), chat), chat, relay,
            PostOrderUiStateFactory(),
            PostOrderUiStateMapper(
                OrderHistoryMapperInput(dates, OrderStatusTextMapper(app.resources, dates,
                    OrderStatusMapperInput(dates, ResourceProvider(app.resources)))),
                ResourceProvider(app.resources), ChallengeBadgeMapper(ChallengeResources(app.resources)),
            ),
        )
        // Queued here, so every view model from this helper first receives the COMPLETED order o-1
        // for customer c-1.
        server.enqueue(MockResponse().setBody("""{"data":{"me":{"__typename":"Customer","id":"c-1","order":${order("COMPLETED")}}}}"""))
        return vm
    }

    /**
     * Full order JSON for o-1 with the given state; the assertions read the invoice INV-7, the
     * address Main 1, 1000, X, and the empty stage list.
     */
    private fun order(state: String) = """{"__typename":"Order",
            "id":"o-1","orderNumber":"42","invoiceNumber":"INV-7","isCancelableByCustomer":false,"state":"$state",
            "additionalInformation":null,"deliveryAddress":{"__typename":"Address","street":"Main 1","location":null,
            "postalCode":"1000","city":"X","additionalInformation":null},"products":[],"customer":null,"createdOn":"2026-01-01T10:00:00Z",
            "promisedBy":"2026-01-01T10:30:00Z","mainRiderContact":null,"postOrderStates":[],"storeInfo":null,
            "charges":null,"deliveryInstructions":null,"etaRange":null,"deliveryType":"EXPRESS","callFunctionalityEnabled":true,
            "isGetirOrder":false,"canceledByCustomer":null}"""

    @Test
    fun aDeliveredOrderIsLoadedIntoTheScreenState() = runBlocking {
        val vm = viewModel()
        // With no screen shown, the Retry action for the order id is what starts the load.
        vm.onAction(PostOrderAction.Retry("o-1"))
        // Waits up to 30 seconds for the first Content state; the cast matches the filter used by
        // first.
        val shown = withTimeout(30_000) { vm.uiState.first { it is PostOrderUiState.Content } } as PostOrderUiState.Content
        // A COMPLETED order maps to the delivered header image.
        assertEquals(DeliveryVisual.Image(R.drawable.post_order_delivered_bg), shown.state.headerViewState)
        // The order number shown is the invoice number INV-7, not the order number 42.
        assertEquals("INV-7", shown.state.orderStatusViewData!!.content.orderNumber)
        // The first delivery instruction joins street, postal code and city with commas.
        assertEquals("Main 1, 1000, X", shown.state.deliveryInstructions.first().text)
    }

    @Test
    fun anOrderUpdatePushRefreshesTheTrackedOrder() {
        val vm = viewModel()
        // The observer of the pushes starts on the main looper once the order has loaded.
        val header = { (vm.uiState.value as? PostOrderUiState.Content)?.state?.headerViewState }
        vm.onAction(PostOrderAction.Retry("o-1"))
        until { header() == DeliveryVisual.Image(R.drawable.post_order_delivered_bg) }
        // A slim order answer that carries only the fields the status needs, with state CANCELED,
        // for the refetch that the push should cause.
        server.enqueue(MockResponse().setBody("""{"data":{"me":{"__typename":"Customer","order":{"__typename":"Order","id":"o-1",
            "isCancelableByCustomer":false,"state":"CANCELED","createdOn":null,"promisedBy":"2026-01-01T10:30:00Z",
            "mainRiderContact":null,"postOrderStates":[],"etaRange":null,"canceledByCustomer":true}}}}"""))
        // Runs everything the looper holds, so the push observer is in place before the push is
        // sent.
        shadowOf(Looper.getMainLooper()).idle()
        // processDataNotification suspends, so it runs inside runBlocking; the OrderUpdate event
        // should make the view model fetch the order again and take the queued answer.
        runBlocking { relay.processDataNotification(app, DataNotificationEvent.OrderUpdate) }
        // The canceled order switches the header to the canceled image.
        until { header() == DeliveryVisual.Image(R.drawable.post_order_canceled_bg) }
    }

    @Test
    fun theScreenShowsTheOrderStatus() {
        val vm = viewModel()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // Showing the screen with order id o-1 starts the load, with no Retry action.
        activity.setContent { GBLRestaurantTheme { PostOrderScreen("o-1", vm, NavController(activity)) } }
        val end = System.currentTimeMillis() + 30_000
        val nodes = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // Collects every text value of every node into one flat list of strings.
        val texts = { nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text } }
        // Spins until Delivered shows or 30 seconds pass; texts() idles the looper on each turn.
        // On timeout, the loop ends and the assertion below fails.
        while (System.currentTimeMillis() < end && "Delivered" !in texts()) Unit
        // The status card, the step list (the order's creation is its one reached step), the delivery
        // address and the order summary's section
        assertTrue(listOf("Delivered", "Order received", "Main 1, 1000, X", "Order summary").all { it in texts() })
        // The status card's info button opens the estimated-delivery-time pop-up
        nodes().first { n -> SemanticsActions.OnClick in n.config &&
            n.all().any { "About the estimated delivery time" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Idles after the click so the pop-up is shown before ShadowDialog reads the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        controller.pause().stop().destroy()
        // Lets work queued by the teardown run before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun aCancelledOrderShowsTheCancelSuccessPopUpWhichLeavesTheScreen() {
        val vm = viewModel()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { GBLRestaurantTheme { PostOrderScreen("o-1", vm, NavController(activity)) } }
        val overlay = { (vm.uiState.value as? PostOrderUiState.Content)?.state?.popUp }
        // Hidden is reachable only inside Content, so this also waits for the first load to
        // finish.
        until { overlay() == PostOrderOverlay.Hidden }
        // The cancel mutation answers the cancelled order, which is then loaded again.
        server.enqueue(MockResponse().setBody("""{"data":{"cancelOrderByCustomer":${order("CANCELED")}}}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"me":{"__typename":"Customer","id":"c-1","order":${order("CANCELED")}}}}"""))
        // CancelOrder carries the id and sends the mutation directly, without the confirmation
        // dialog tested below.
        vm.onIntent(PostOrderIntentEvent.CancelOrder("o-1"))
        // Requires both the overlay state and a dialog that is actually showing.
        until { overlay() == PostOrderOverlay.CancelOrderSuccess && ShadowDialog.getLatestDialog()?.isShowing == true }
        // Dismissing it (BackToStore) closes it; the screen's collector takes the navigate-back event.
        ShadowDialog.getLatestDialog()!!.onBackPressed()
        // Afterwards, the screen has no overlay and no visible dialog.
        until { overlay() == PostOrderOverlay.Hidden && ShadowDialog.getLatestDialog()?.isShowing != true }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun theCancelConfirmationsCancelButtonClosesItWithoutCancelling() {
        val vm = viewModel()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { GBLRestaurantTheme { PostOrderScreen("o-1", vm, NavController(controller.get())) } }
        val overlay = { (vm.uiState.value as? PostOrderUiState.Content)?.state?.popUp }
        until { overlay() == PostOrderOverlay.Hidden }
        // OnCancelOrder is expected only to open the confirmation dialog; the last check of this
        // test shows that no mutation went out.
        vm.onIntent(PostOrderIntentEvent.OnCancelOrder)
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Searches the dialog's own view tree depth first for the Compose root, since dialog
        // content lives in a separate window from the activity's content.
        fun View.root(): ViewRootForTest? = this as? ViewRootForTest ?: (this as? ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).root() } }
        // Clicks the clickable node whose subtree shows the text Cancel.
        ShadowDialog.getLatestDialog()!!.window!!.decorView.root()!!.semanticsOwner.unmergedRootSemanticsNode.all()
            .first { n -> SemanticsActions.OnClick in n.config &&
                n.all().any { t -> t.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Cancel" } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        until { overlay() == PostOrderOverlay.Hidden && ShadowDialog.getLatestDialog()?.isShowing != true }
        // No cancel mutation was sent.
        assertTrue((1..server.requestCount).none { "cancelOrderByCustomer" in server.takeRequest().body.readUtf8() })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Polls check and fails after 30 seconds; between checks, it idles the main looper for 10 ms
     * so posted work and frames can run. The check runs before the first idle, so a condition that
     * already holds returns at once.
     */
    private fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /**
     * Lists a node and all of its descendants depth first, each parent before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
}
