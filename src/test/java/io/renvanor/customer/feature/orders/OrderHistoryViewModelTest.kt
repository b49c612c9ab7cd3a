/*
 * Tests the order-history view model and screen against a local MockWebServer that answers the
 * Apollo queries with a one-order page. It picks the current-orders or past-orders reply by the
 * query text. Past orders reach a PagingDataPresenter through the view model's paging data, and
 * current orders reach uiState through polling. The screen test clicks order cards found in the
 * semantics tree. A second class launches the whole app, signs in and opens a delivered order from
 * the profile's order history.
 */
package io.renvanor.customer.feature.orders

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.foundation.text.selection.g
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import com.apollographql.apollo3.ApolloClient
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.customer.feature.orders.data.ApolloOrdersRepository
import io.renvanor.customer.feature.orders.presentation.CurrentOrdersUiState
import io.renvanor.customer.feature.orders.presentation.OrderHistoryViewModel
import io.renvanor.customer.feature.orders.view.OrderHistoryScreen
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.customer.feature.postorder.presentation.mapper.DateFormatter
import io.renvanor.customer.feature.postorder.presentation.mapper.OrderStatusMapperInput
import io.renvanor.customer.feature.postorder.presentation.mapper.ResourceProvider
import io.renvanor.customer.feature.profile.orders.presentation.OrderCardMapper
import io.renvanor.customer.feature.profile.orders.presentation.OrderStatusTextMapper
import io.renvanor.customer.feature.profile.presentation.tracking.ProfileTracker
import io.renvanor.graphql.type.DateTimeType
import io.renvanor.network.utils.InstantAdapters
import java.net.InetAddress
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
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
import org.robolectric.annotation.GraphicsMode
import io.renvanor.customer.AppLaunch
import io.renvanor.customer.feature.home.HomeScreenContainerViewModel
import io.renvanor.customer.navigation.Route

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderHistoryViewModelTest {
    /**
     * Bound to the loopback interface on port 0, so the system picks a free port; each test gets
     * its own server, as JUnit makes a new instance per test.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    /**
     * Coroutines launched here run on the Robolectric main looper, so they advance only when a
     * test idles or steps it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() {
        // The scope is cancelled first, so the paging collection stops before the server it
        // queries shuts down.
        scope.cancel()
        server.shutdown()
    }

    /**
     * A one-item page of orders in the GraphQL response shape; the order's id is o- followed by
     * its number, and state sets the status its card shows, COMPLETED by default.
     */
    private fun page(orderNumber: String, state: String = "COMPLETED") = MockResponse().setBody("""{"data":{"me":{"__typename":"Customer","orders":{"items":[{
        "__typename":"Order","id":"o-$orderNumber","orderNumber":"$orderNumber","invoiceNumber":null,"isCancelableByCustomer":false,
        "state":"$state","additionalInformation":null,"deliveryAddress":{"__typename":"Address","street":"Main 1","location":null,
        "postalCode":"1000","city":"X","additionalInformation":null},"products":[],"customer":null,"createdOn":null,
        "promisedBy":"2026-01-01T10:30:00Z","mainRiderContact":null,"postOrderStates":[],"storeInfo":null,"charges":null,
        "deliveryInstructions":null,"etaRange":null,"deliveryType":"EXPRESS","callFunctionalityEnabled":false,
        "isGetirOrder":false,"canceledByCustomer":null}],"pagination":{"totalItems":1,"size":1,"page":0}}}}}""")

    /** The current orders' query gets [current], the past orders' query [past]. */
    private fun serve(current: () -> MockResponse, past: () -> MockResponse) {
        // The body is cloned before reading, because reading a buffer consumes it and
        // server.takeRequest() later reads the same body. A query whose text contains CURRENT gets
        // current(); any other gets past().
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if ("CURRENT" in request.body.clone().readUtf8()) current() else past()
        }
    }

    private fun viewModel(): OrderHistoryViewModel {
        // The adapter is registered for DateTimeType, so date-time fields in the reply can be
        // parsed.
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString())
            .addCustomScalarAdapter(DateTimeType.type, InstantAdapters.adapter).build()
        val resources = RuntimeEnvironment.getApplication().resources
        val dates = DateFormatter(Locale.US, RuntimeEnvironment.getApplication())
        val cards = OrderCardMapper(dates, OrderStatusTextMapper(resources, dates, OrderStatusMapperInput(dates, ResourceProvider(resources))))
        // Real repository and mappers, so the card texts come from the app's own resources with US
        // date formatting.
        return OrderHistoryViewModel(g(), ApolloOrdersRepository(client), cards, ProfileTracker(PookieEventDispatcher()))
    }

    /**
     * Runs the main looper 10 ms at a time until check holds, throwing IllegalStateException with
     * timed out after 30 seconds of real time.
     */
    private fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    @Test
    fun pastOrdersArePagedInAndPollingLoadsThemAgain() {
        // Read each time the past reply is built, so changing it changes later responses.
        var past = "42"
        serve(current = { page("41", "DISPATCH_DELIVERING") }, past = { page(past) })
        val vm = viewModel()
        // Presenter on the main dispatcher whose change events are ignored; snapshot() still
        // returns the items it holds.
        val shown = object : PagingDataPresenter<OrderDomainModel>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<OrderDomainModel>) = Unit
        }
        val numbers = { shown.snapshot().items.map { it.orderNumber } }

        // collectLatest drops the previous PagingData's collection whenever a new one arrives, so
        // the snapshot follows the newest load.
        scope.launch { vm.pagingHandler.collectLatest { shown.collectFrom(it) } }
        until { numbers() == listOf("42") }
        // The first request the server recorded carried the past-orders query.
        assertTrue(server.takeRequest().body.readUtf8().contains("PAST"))

        past = "43"
        vm.restartPolling()
        until { numbers() == listOf("43") }
        // refreshJob holds the polling; cancelling it stops further requests before the scope and
        // server are torn down.
        vm.refreshJob!!.cancel()
    }

    @Test
    fun pollingLoadsTheCurrentOrdersAndAFailedLoadShowsTheError() {
        var failing = false
        // failing is read on every request, so flipping it gives the next current-orders poll an
        // HTTP 500.
        serve(current = { if (failing) MockResponse().setResponseCode(500) else page("41", "DISPATCH_DELIVERING") }, past = { page("42") })
        val vm = viewModel()
        assertEquals(CurrentOrdersUiState.Loading, vm.uiState.value)
        vm.restartPolling()
        until { vm.uiState.value is CurrentOrdersUiState.Content }
        assertEquals(listOf("o-41"), (vm.uiState.value as CurrentOrdersUiState.Content).currentOrders.map { it.id })

        failing = true
        vm.restartPolling()
        until { vm.uiState.value == CurrentOrdersUiState.ErrorState.LoadFailed }
        vm.refreshJob!!.cancel()
    }

    /**
     * Flattens a node and all its descendants, each parent before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun theScreenShowsTheCurrentAndPastOrdersAndOpensTheClickedOne() {
        serve(current = { page("41", "DISPATCH_DELIVERING") }, past = { page("42") })
        val vm = viewModel()
        var opened: String? = null
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // opened keeps the last id passed to the open callback.
        controller.get().setContent { GBLRestaurantTheme { OrderHistoryScreen(vm, { opened = it }, { true }, {}) } }
        // Polling repeats every few seconds: run the looper task by task, as idling it would never
        // end.
        val nodes = {
            repeat(20) { shadowOf(Looper.getMainLooper()).runOneTask() }
            val root = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // Texts of a node's whole subtree, so a card's clickable node matches text held by its
        // children.
        val texts = { node: SemanticsNode -> node.all().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        // One deadline shared by both waits below; each read steps the looper, so the loops make
        // progress without sleeping.
        val end = System.currentTimeMillis() + 30_000
        // Waits for the past order's card, found by its formatted promised date.
        while (nodes().none { SemanticsActions.OnClick in it.config && "Jan 1" in texts(it) }) check(System.currentTimeMillis() < end) { "timed out" }
        // Then waits for the current order's card; its delivering state shows On the way.
        while (nodes().none { SemanticsActions.OnClick in it.config && "On the way" in texts(it) }) check(System.currentTimeMillis() < end) { "timed out" }
        assertTrue(nodes().any { "Past orders" in texts(it) })
        // The completed past order's card shows Delivered; clicking it passes o-42.
        nodes().first { SemanticsActions.OnClick in it.config && "Delivered" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("o-42", opened)
        nodes().first { SemanticsActions.OnClick in it.config && "On the way" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("o-41", opened)
        controller.pause().stop().destroy()
        // Lets the destroyed activity's timed work come due before the remaining tasks are
        // drained.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The destroyed screen's pending frame runs now: left pending, it stalls the next screen test of this JVM.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).let { l -> while (!l.isIdle) runCatching { l.runOneTask() } }
        // The safe call covers a refreshJob that was never started.
        vm.refreshJob?.cancel()
    }
}

// The seeded customer's order history in the launched app against the backend stand-in: profile, "See all",
// the delivered order 1001 under "Past orders", and a tap opens its tracking page.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CustomerActivityOrderHistoryTest : AppLaunch() {
    @Test
    fun thePastOrdersListTheDeliveredOrderWhoseTapOpensItsTrackingPage() {
        val controller = launchToWelcome()
        val activity = controller.get()
        signIn(activity)
        // Navigation target provider of the home container's deep-link handler; its target's
        // visible entries give the route on screen.
        val inner = shown<HomeScreenContainerViewModel>(activity)!!.deepLinkHandler.targetProvider

        // The route is shown once the navigation's transition has ended.
        fun on(route: Route) = drawn(activity) { inner.getTarget()?.visibleEntries?.value?.map { it.destination.route } == listOf(route.pattern.route) }
        // Waits until a clickable node showing the text is drawn, then clicks by that text.
        fun tap(text: String) {
            drawn(activity) { nodes(activity).any { SemanticsActions.OnClick in it.config && shows(it, text) } }
            click(activity, text)
        }
        // Waits for the navigation target to exist, so on() has entries to read.
        drawn(activity) { inner.getTarget() != null }
        tap("Profile")
        // on() waits until the single visible entry is this route, so the next tap lands on the
        // new screen.
        on(Route.MainRoute.ProfileTabRoute)
        tap("See all")
        on(Route.MainRoute.OrderHistoryRoute)
        // The current order is on its way; the delivered one is the past order.
        tap("Delivered")
        // The delivered order opens on the post-order route, whose page must show the order number
        // #1001.
        on(Route.MainRoute.PostOrderScreenRoute)
        drawn(activity) { nodes(activity).any { shows(it, "#1001") } }
        assertTrue(nodes(activity).any { shows(it, "#1001") })
        close(controller)
    }
}
