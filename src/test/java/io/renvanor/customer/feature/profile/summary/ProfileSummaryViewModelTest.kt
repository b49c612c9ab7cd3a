/*
 * Drives the profile summary view model against an in-memory Room database and a local
 * MockWebServer that every Apollo call in its repositories goes to. The first test uses the view
 * model's actions and flows only; the second hosts the Compose profile screen in a Robolectric
 * activity and clicks through it. Server replies are either queued in the order the view model
 * sends requests, or chosen per request by a dispatcher that reads the request body. The screen
 * tests poll the semantics tree while advancing the main looper until an expected text or node
 * appears, all under one 30-second deadline per test. The last test renders the challenge section
 * alone to watch its card leave.
 */
package io.renvanor.customer.feature.profile.summary

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.dravirel.getgoodys.R
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.cache.Cache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.customerrepository.data.CustomerRepositoryImpl
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.newchallenge.data.NewChallengeRepositoryImpl
import io.renvanor.customer.feature.orders.data.OrdersRepository
import io.renvanor.customer.feature.orders.data.ApolloOrdersRepository
import io.renvanor.customer.feature.profile.ProfileDialog
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeAvailableUseCase
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeViewedUseCase
import io.renvanor.customer.feature.newchallenge.newchallengeviewedrelay.ViewedRelay
import io.renvanor.customer.feature.newchallenge.presentation.ChallengeDateFormatter
import io.renvanor.customer.feature.newchallenge.tracking.PookieChallengeTracker
import io.renvanor.customer.feature.profile.ProfileScreen
import io.renvanor.customer.feature.profile.challenge.presentation.ChallengeCardViewModel
import io.renvanor.customer.feature.profile.challenge.ui.components.ChallengeState
import io.renvanor.customer.feature.profile.customerservice.client.CustomerServiceClient
import io.renvanor.customer.feature.profile.customerservice.presentation.smooch.CustomerServiceViewModel
import io.renvanor.customer.feature.profile.customerservice.data.ProfileRepositoryImpl
import io.renvanor.customer.feature.profile.customerservice.domain.CustomerServiceTokenSource
import io.renvanor.customer.feature.profile.orders.presentation.OrdersRouter
import io.renvanor.customer.feature.profile.orders.presentation.OrdersState
import io.renvanor.customer.feature.profile.orders.ui.ChallengeSection
import io.renvanor.customer.feature.profile.presentation.tracking.ProfileTracker
import io.renvanor.customer.feature.profile.referralcode.data.ReferralCodeRepository
import io.renvanor.customer.feature.profile.referralcode.domain.FetchReferralCodeUseCase
import io.renvanor.customer.feature.profile.summary.data.ProfileSummaryRepositoryImpl
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryContentState
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel
import io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel.Action
import io.renvanor.customer.feature.profile.view.ProfileTab
import io.renvanor.customer.feature.purchasing.billinginfo.data.BillingInfoRepositoryImpl
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import io.renvanor.network.auth.ForceLogoutChannel
import io.renvanor.network.model.AppMetadata
import io.renvanor.network.model.Result
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import com.obtador.pookie.core.Destination
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.PookieProperties
import com.obtador.pookie.core.Tracker
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
class ProfileSummaryViewModelTest {
    /**
     * JUnit makes a new instance of this class for each test, so every test gets its own database,
     * server, client and view model.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Robolectric runs the test on the main thread, and Room refuses main-thread queries unless
     * allowMainThreadQueries is set, so the repositories could not read the database from the test
     * without it.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Port 0 lets the system pick a free port, and binding to the loopback address keeps the
     * server local.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    /**
     * Every repository built on this client sends its GraphQL requests to the mock server's
     * /graphql path, so replies queued or dispatched there answer all network calls.
     */
    private val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
    /**
     * Builds a dynamic proxy for interface T whose every method returns null. It serves
     * dependencies whose answers the tests do not need; a method with a primitive return type
     * would throw NullPointerException when the null is unboxed.
     */
    private inline fun <reified T> none() = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
    /**
     * Kept as a field so the tests can store a customer profile through the same repository the
     * view model reads from.
     */
    private val customers = CustomerRepositoryImpl(client, db.settingsDao(), db.customerProfileDao())
    private val orders = ApolloOrdersRepository(client)
    /**
     * Kept as a field so the first test can receive what the view model sends on its channel at
     * logout.
     */
    private val logout = ForceLogoutChannel()
    /**
     * The token source always answers with Result.Error.UnknownError, while the store repository
     * and orders router are null-returning proxies.
     */
    private val viewModel = ProfileSummaryViewModel(
        CoroutineDispatchers(), ProfileSummaryRepositoryImpl(client, none<StoreRepository>()), orders, customers,
        FetchReferralCodeUseCase(none(), ReferralCodeRepository(client), Locale.US), ProfileRepositoryImpl(client),
        ProfileTracker(PookieEventDispatcher()), logout, BillingInfoRepositoryImpl(client), StoreEvents(),
        object : CustomerServiceTokenSource { override suspend fun fetchToken() = Result.Error.UnknownError },
        OrdersRepository(orders), none<OrdersRouter>(),
        NewChallengeRepositoryImpl(client, KeyValueDataStore(app), none<Cache>(), AppMetadata("1", false, Locale.US)),
    )

    @After
    fun close() {
        // Closes the in-memory database and stops the server after each test, so neither outlives
        // its test instance.
        db.close()
        server.shutdown()
    }

    @Test
    fun refreshShowsTheStoredCustomerAndBillingEditsAndLogoutAreHandled() = runBlocking {
        // The profile is stored before the first refresh, so the names in the content state come
        // from the database even though the network reply fails.
        customers.updateProfile(CustomerProfileData("c1", "+4912345", "Ada", "Lovelace", null, true, false))
        // The first refresh gets a 500, which leaves the stored names showing but turns the orders
        // tab into LoadError.
        server.enqueue(MockResponse().setResponseCode(500))
        viewModel.handleAction(Action.Refresh)
        assertEquals(ProfileSummaryContentState.Content("Ada", "Lovelace"),
            withTimeout(5_000) { viewModel.contentFlow.first { it is ProfileSummaryContentState.Content } })
        withTimeout(5_000) { viewModel.ordersTabFlow.first { it == OrdersState.OrdersMessage.LoadError } }
        // The second refresh gets an orders page with no items and totalItems 0, which the orders
        // tab shows as Empty.
        server.enqueue(MockResponse().setBody(
            """{"data":{"me":{"__typename":"Customer","orders":{"items":[],"pagination":{"totalItems":0,"size":3,"page":0}}}}}"""))
        viewModel.handleAction(Action.Refresh)
        withTimeout(5_000) { viewModel.ordersTabFlow.first { it == OrdersState.OrdersMessage.Empty } }
        // takeRequest hands back the earliest request the server recorded, and its body must name
        // the Orders operation.
        assertTrue(server.takeRequest().body.readUtf8().contains("Orders"))

        // Opening the billing edit dialog starts from empty values: after the address change
        // below, the dialog holds the new address and an empty tax number.
        viewModel.handleAction(Action.EditBillingInfo)
        withTimeout(5_000) { viewModel.state.first { it.dialog is ProfileDialog.Edit } }
        viewModel.handleAction(Action.OnCompanyAddressChanged("Torstr. 1"))
        assertEquals(ProfileDialog.Edit("Torstr. 1", ""), viewModel.state.value.dialog)
        // Saving closes the dialog, and the profile in the state then carries the tax number that
        // was entered.
        viewModel.handleAction(Action.OnSaveBillingInfo("Torstr. 1", "DE123"))
        val saved = withTimeout(5_000) { viewModel.state.first { it.dialog == ProfileDialog.None } }
        assertEquals("DE123", saved.profile.taxNumber)

        // the channel hands a logout only to a waiting receiver, as the app's view model waits
        val loggedOut = async(start = CoroutineStart.UNDISPATCHED) { logout.channel.receive() }
        // CoroutineStart.UNDISPATCHED runs the async block at once on this thread up to its
        // suspending receive, so the receiver is already waiting when Logout is handled.
        viewModel.handleAction(Action.Logout)
        // The value sent on the logout channel is false.
        assertEquals(false, withTimeout(5_000) { loggedOut.await() })
    }

    /**
     * Flattens a semantics tree in pre-order: each node comes before its children, so a descendant
     * always sorts after its ancestors.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    /**
     * Depth-first search for the first view that is a Compose root, returning null when the view
     * and its children hold none; dialogs use it because their windows host their own Compose root
     * outside the activity's content view.
     */
    private fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).composeRoot() } }

    @Test
    fun theProfileTabShowsTheCustomerAndItsSettingsTabOpensEditProfile() {
        // Same stored customer as the first test, written before the screen composes so its name
        // can show without any network reply.
        runBlocking { customers.updateProfile(CustomerProfileData("c1", "+4912345", "Ada", "Lovelace", null, true, false)) }
        // The latest orders are empty; every other call fails.
        server.dispatcher = object : Dispatcher() {
            // Reading the body here consumes it, so the body is read once per request. A body
            // containing "Orders" gets an empty orders page with totalItems 0; any other request
            // gets a 500.
            override fun dispatch(request: RecordedRequest) = if (!request.body.readUtf8().contains("Orders")) MockResponse().setResponseCode(500)
                else MockResponse().setBody("""{"data":{"me":{"__typename":"Customer","orders":{"items":[],"pagination":{"totalItems":0,"size":3,"page":0}}}}}""")
        }
        // A second challenge repository for the challenge card, built like the one handed to the
        // view model, with a null-returning Cache proxy.
        val challenges = NewChallengeRepositoryImpl(client, KeyValueDataStore(app), none<Cache>(), AppMetadata("1", false, Locale.US))
        val tracker = PookieChallengeTracker(PookieEventDispatcher())
        // The challenge card's date formatter uses Locale.UK while the rest of the wiring uses
        // Locale.US.
        val challengeCard = ChallengeCardViewModel(CoroutineDispatchers(), NewChallengeAvailableUseCase(KeyValueDataStore(app), challenges, tracker),
            challenges, ChallengeDateFormatter(Locale.UK), tracker, NewChallengeViewedUseCase(challenges, ViewedRelay()))
        // Read by isReady on each call, so flipping it later switches the chat client from
        // unavailable to ready without building a new client.
        var chatReady = false
        val chat = object : CustomerServiceClient {
            override fun isReady() = chatReady
            override fun connect() = Unit
            override fun disconnect() = Unit
            // Registering a customer always succeeds and does nothing.
            override suspend fun registerCustomer(customerProfile: CustomerProfileData?, customSmoochFields: Map<String, Any?>) = kotlin.Result.success(Unit)
        }
        // Collects the name of each event that reaches the tracker below, in the order they are
        // tracked.
        val tracked = mutableListOf<String>()
        val pookie = PookieEventDispatcher().apply {
            trackers += object : Tracker {
                override val destination: Destination get() = error("unused")
                override fun track(event: Event, customPookieProperties: PookieProperties) { tracked += event.name }
                override fun flush() = Unit
                override fun reset() = Unit
            }
        }
        // Only events tracked through this view model's ProfileTracker land in the recording
        // tracker, which is why the tracked list below can be checked exactly.
        val customerService = CustomerServiceViewModel(CoroutineDispatchers(), chat, none(), OrdersRepository(orders), ProfileTracker(pookie))
        // editProfile and opened record which screen callbacks fired; opened keeps their order.
        var editProfile = false
        val opened = mutableListOf<String>()
        // A cookie is set for a test URL so its removal can be checked after the activity stops.
        CookieManager.getInstance().setCookie("https://faq.test", "seen=1")
        // setup moves the activity through create, start and resume before content is set.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { GBLRestaurantTheme {
            // The callbacks are positional: the fourth appends "chat", the sixth sets editProfile
            // and the ninth appends "hours"; the others do nothing.
            ProfileScreen({}, {}, {}, { opened += "chat" }, {}, { editProfile = true }, {}, {}, { opened += "hours" }, {}, {}, {}, viewModel, challengeCard, customerService)
        } }
        // Advances the main looper by 10 ms so pending frames and posted work run, then reads the
        // semantics tree from the content view's first child's first child, which must be the
        // Compose root or the cast throws.
        val nodes = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // Collects the Text values of a node and all its descendants, so a container matches any
        // text shown inside it.
        val texts = { node: SemanticsNode -> node.all().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        // A clickable container matches the text of its children as well; lastOrNull over the
        // pre-order list picks the innermost matching clickable node, since descendants come after
        // their ancestors.
        val clickable = { text: String -> nodes().lastOrNull { SemanticsActions.OnClick in it.config && text in texts(it) } }
        // Calls nodes() first only to advance the looper, then reads the semantics tree of the
        // latest dialog while it shows; with no showing dialog the result is an empty list.
        val dialog = { nodes(); ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.composeRoot()
            ?.semanticsOwner?.unmergedRootSemanticsNode?.all().orEmpty() }
        // One deadline for every wait in the test, so all the loops together may take at most 30
        // seconds.
        val end = System.currentTimeMillis() + 30_000
        // Waits until the stored first and last names appear together and the empty-orders message
        // shows, which needs both the database read and the dispatched orders reply.
        while (nodes().none { "Ada Lovelace" in texts(it) } || nodes().none { "No orders yet" in texts(it) }) check(System.currentTimeMillis() < end) { "timed out" }

        // the opening-hours button is tracked before the hours open; customer service opens the chat
        // once it can be had, before that its error dialog shows until OK dismisses it
        clickable("Opening hours")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // This first click comes while chatReady is false, so the chat cannot be had yet.
        clickable("Customer service")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Each dialog() call advances the looper, so the dialog gets frames to appear in while the
        // loop waits.
        while (dialog().none { "Customer service could not be reached" in texts(it) }) check(System.currentTimeMillis() < end) { "timed out" }
        // Among the dialog's clickable nodes, the last one showing OK is the innermost, as in
        // clickable.
        dialog().last { SemanticsActions.OnClick in it.config && "OK" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits until no dialog shows, so the next click does not land while the error dialog is
        // still up.
        while (dialog().isNotEmpty()) check(System.currentTimeMillis() < end) { "timed out" }
        // From here isReady answers true, so the next customer service click opens the chat.
        chatReady = true
        clickable("Customer service")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // nodes() is called only to advance the looper until the chat callback has run.
        while ("chat" !in opened) { nodes(); check(System.currentTimeMillis() < end) { "timed out" } }
        // The hours callback ran before the chat callback, and neither ran twice.
        assertEquals(listOf("hours", "chat"), opened)
        // Exactly one event reached the recording tracker: the customer service clicks, including
        // the failed one, tracked nothing there.
        assertEquals(listOf("Opening hours Clicked"), tracked)

        // the billing form opens in the bottom sheet and closes with it
        viewModel.handleAction(Action.EditBillingInfo)
        // Waits until the billing form's heading shows in the bottom sheet after the action goes
        // straight to the view model.
        while (nodes().none { "Company information" in texts(it) }) check(System.currentTimeMillis() < end) { "timed out" }
        viewModel.handleAction(Action.ClearBillingInfo)
        // ClearBillingInfo closes the sheet, and the loop waits until the heading has left the
        // tree.
        while (nodes().any { "Company information" in texts(it) }) check(System.currentTimeMillis() < end) { "timed out" }

        // Switching tabs goes through the screen's click handler, and the loop after it waits for
        // the settings tab's content to compose.
        clickable("Tab settings")!!.config[SemanticsActions.OnClick].action!!.invoke()
        while (clickable("Edit profile") == null) check(System.currentTimeMillis() < end) { "timed out" }
        // The click changed the view model's selected tab, not only what the screen shows.
        assertEquals(ProfileTab.SettingsTab, viewModel.state.value.selectedTab)
        // The click runs the callback synchronously, so editProfile can be checked right after it.
        clickable("Edit profile")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(editProfile)
        // Runs the activity through pause, stop and destroy in order, which is when the screen's
        // stop handling runs.
        controller.pause().stop().destroy()
        // the screen's stop cleans the FAQ web view's cookies
        assertNull(CookieManager.getInstance().getCookie("https://faq.test"))
        // Gives the destroyed screen 100 ms of main-looper time for work posted during teardown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The destroyed screen's pending frame runs now: left pending, it stalls the next screen test of this JVM.
        shadowOf(Looper.getMainLooper()).let { l -> while (!l.isIdle) runCatching { l.runOneTask() } }
        // The view model field outlives the destroyed screen, so this action goes to it directly
        // at the end.
        viewModel.handleAction(Action.StopPolling)
    }

    /** A challenge card whose challenge goes away fades out, still drawing its last challenge. */
    @Test
    fun aChallengeCardThatGoesAwayFadesOut() {
        // Held in Compose state so that assigning null below recomposes the section.
        val challenge = mutableStateOf<ChallengeState?>(
            ChallengeState.Completed("Weekly challenge", R.string.challenge_card_title_completed, "https://terms.test", "WEEK5"))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // Renders the challenge section alone with false and three no-op callbacks, around
        // whatever challenge the state holds.
        activity.setContent { GBLRestaurantTheme { ChallengeSection(false, {}, {}, {}, challenge.value) } }
        // Advances the looper 10 ms, then returns every Text value in the activity's Compose
        // semantics tree.
        val texts = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }
        val end = System.currentTimeMillis() + 30_000
        // Waits until the completed challenge's title is drawn.
        while ("Weekly challenge" !in texts()) check(System.currentTimeMillis() < end) { "timed out" }
        challenge.value = null
        // The title stays in the tree while the card fades out, so this loop only ends once the
        // card has left composition entirely.
        while ("Weekly challenge" in texts()) check(System.currentTimeMillis() < end) { "timed out" }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Runs the remaining main-looper tasks one at a time, ignoring any that throw, so no
        // pending frame of this screen is left for a later test.
        shadowOf(Looper.getMainLooper()).let { l -> while (!l.isIdle) runCatching { l.runOneTask() } }
    }
}
