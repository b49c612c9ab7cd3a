/*
 * Robolectric tests of the home screen's view model, which viewModel() builds from mostly real
 * repositories. These share an in-memory Room database and an Apollo client aimed at a local
 * MockWebServer, and JDK proxies answering null fill the dependencies the tests leave alone. Each
 * test picks a HomeRepository: an inline object returning chosen flows, or
 * HomeScreenRepositoryImpl querying the server. It then sends actions through processAction or
 * processDialogAction and waits on the view model's state flows, the cart table or ExtraDataStore.
 * The server's dispatcher chooses an answer by the operation name in each request body and splices
 * in the closed and offers fields, so a test sets those before building the view model. Screen
 * tests compose HomeScreen or BannerSlider in an activity, advance the main looper by hand and
 * read the semantics tree.
 */
package io.renvanor.customer.feature.home

import io.renvanor.customer.shutDownForTest
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.dravirel.getgoodys.R
import com.obtador.pookie.PookieEventDispatcher
import com.obtador.thot.core.CoreLogger
import com.segment.analytics.Analytics
import io.renvanor.common.cache.CacheConfig
import io.renvanor.common.cache.StoreBackedCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.bestsellers.data.BestsellersRepositoryImpl
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.CartProduct
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.common.ui.LegalAgeAction
import io.renvanor.customer.feature.home.presentation.homescreen.HomeSection
import io.renvanor.customer.common.cart.domain.RemoveFromCartUseCaseImpl
import io.renvanor.customer.common.cart.domain.addtocart.AddToCartUseCase
import io.renvanor.customer.common.cart.domain.addtocart.ProductAddabilityChecker
import io.renvanor.customer.common.cart.domain.addtocart.ValidateAndAddToCartUseCase
import io.renvanor.customer.common.domain.ProductActionProcessor
import io.renvanor.customer.common.product.data.ProductRepositoryImpl
import io.renvanor.customer.feature.favorites.data.FavoritesRepositoryImpl
import io.renvanor.customer.feature.guestmode.GuestModeEvents
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCaseImpl
import io.renvanor.customer.feature.product.tracking.CartProductTracker
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.tracking.adjust.AdjustTracker
import io.renvanor.network.auth.AuthTokenStore
import kotlinx.serialization.json.Json
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.common.storestatus.domain.FetchStoreAndCheckStoreStatusUseCase
import io.renvanor.customer.common.storestatus.presentation.StoreStatusMapper
import io.renvanor.customer.common.storestatus.presentation.StoreStatusStrings
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.customerrepository.data.CustomerRepositoryImpl
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.charterfeature.domain.CharterNewFeatureUseCase
import io.renvanor.customer.feature.home.data.HomeScreenRepositoryImpl
import io.renvanor.customer.feature.home.domain.HomeRepository
import io.renvanor.customer.feature.home.presentation.components.BannerActionData
import io.renvanor.customer.feature.home.presentation.components.BannerSlider
import io.renvanor.customer.feature.home.presentation.components.BannerUiState
import io.renvanor.customer.feature.home.presentation.components.ContentState
import io.renvanor.customer.feature.home.domain.HomeScreenRepository
import io.renvanor.customer.feature.home.domain.HomeScreenSections
import io.renvanor.customer.feature.home.domain.ProductSection
import io.renvanor.customer.feature.home.presentation.homescreen.HomeResources
import io.renvanor.customer.feature.home.presentation.homescreen.HomeScreen
import io.renvanor.customer.feature.home.presentation.homescreen.HomeScreenUiState
import io.renvanor.customer.feature.home.presentation.homescreen.HomeScreenState
import io.renvanor.customer.feature.home.presentation.homescreen.HomeScreenAction
import io.renvanor.customer.feature.home.presentation.homescreen.HomeScreenViewModel
import io.renvanor.customer.feature.home.presentation.homescreen.SelectedSection
import io.renvanor.customer.feature.home.presentation.tracking.HomeTracker
import io.renvanor.customer.feature.onboarding.common.domain.SignInOutcome
import io.renvanor.customer.feature.product.tracking.ExtraDataStore
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.data.StoreRepositoryImpl
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import io.renvanor.network.model.Result
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.net.InetAddress
import java.time.Duration
import java.time.Clock
import java.util.Currency
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration.Companion.minutes
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeScreenViewModelTest {
    /**
     * The application of the Robolectric environment, with INTERNET granted on its shadow so a
     * permission check for it passes.
     */
    private val app = RuntimeEnvironment.getApplication().also { shadowOf(it).grantPermissions(android.Manifest.permission.INTERNET) }
    /**
     * Fresh in-memory database for each test instance. allowMainThreadQueries lets Room query on
     * the main thread, which Robolectric tests run on, and close() releases the database after
     * each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * JSON text put as-is into the status answer's closed field. The default "null" answers an
     * open store, and a test sets a status object before building the view model. The dispatcher
     * reads the field on each request, so a change applies only to queries sent after it.
     */
    private var closed = "null"
    /**
     * JSON array put as-is into the home answer's deliveryOffers. It stays empty unless a test
     * sets it before the home query is sent.
     */
    private var offers = "[]"
    private val server = MockWebServer().apply {
        // the home query answers one store with a dairy section, its status query an open store
        dispatcher = object : Dispatcher() {
            // Reads the request body once and branches on which operation name occurs in it. Any
            // operation not listed gets HTTP 500, so its caller sees a failed request.
            override fun dispatch(request: RecordedRequest) = request.body.readUtf8().let { body ->
                when {
                    "HomeStoreQuery" in body -> MockResponse().setBody("""{"data":{"closestProvisioningStore":{"__typename":
                        "Store","id":"s1","name":"Mitte","currencyCode":"EUR","countryIso":"DE","location":{"latitude":52.5,
                        "longitude":13.4},"openHours":[],"timeZone":"Europe/Berlin","closed":null,"promiseTime":"PT15M",
                        "storeDeliveryOffers":{"charterEnabled":false,"formattedDeliveryTime":"15 min","deliveryOffers":$offers},
                        "categories":[],"banners":[],"productSections":[{"id":"sec","name":"Dairy","products":[{"__typename":
                        "SellableProduct","id":"p2","sku":"S2","thumbnails":[],"brand":null,"name":"Oat milk","caption":"1 l",
                        "badges":[],"information":null,"price":{"__typename":"MonetaryAmount","currencyCode":"EUR","precision":2,
                        "value":199,"unsafeValue":1.99,"formatted":"1,99 €"},"discountInfo":null,"minQuantity":1,"maxQuantity":9,
                        "isOutOfStock":false,"isLegalAge":false,"isExcludedFromPromotion":false,"onHand":4}]}],
                        "personalProductRecommendations":[]}}}""")
                    "ClosestProvisioningStoreStatusQuery" in body -> MockResponse().setBody("""{"data":{"closestProvisioningStore":
                        {"id":"s1","name":"Mitte","timeZone":"Europe/Berlin","closed":$closed,"openHours":[],"promiseTime":"PT15M",
                        "storeDeliveryOffers":{"charterEnabled":false,"formattedDeliveryTime":"15 min"}}}}""")
                    "toggleFavoriteProduct" in body -> MockResponse().setBody("""{"data":{"toggleFavoriteProduct":{"isFavorite":true}}}""")
                    else -> MockResponse().setResponseCode(500)
                }
            }
        }
        // Binds to loopback on port 0 so the system picks a free port; server.url() then carries
        // that port.
        start(InetAddress.getByName("127.0.0.1"), 0)
    }
    /**
     * One Apollo client shared by every repository built here, so all their GraphQL calls reach
     * the dispatcher above.
     */
    private val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
    /**
     * Builds a JDK dynamic proxy of interface T; every method, whatever its arguments, returns
     * answer(methodName), and by default every call returns null. For example,
     * proxy<AuthTokenStore> { if (it == "isLoggedIn") true else null } answers isLoggedIn with
     * true and everything else with null. T must be an interface, since Proxy only implements
     * interfaces, and reified keeps T::class.java available at the call site.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any? = { null }) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * Customer repository on the shared client and database. viewModel() writes the address
     * through it, and a test's later updateAddress on this same instance reaches the view model.
     */
    private val customers = CustomerRepositoryImpl(client, db.settingsDao(), db.customerProfileDao())
    private val cache = StoreBackedCache(CacheConfig.storeCache)
    private val auth = AuthRepositoryImpl(client, KeyValueDataStore(app))
    /**
     * Store repository handed to the view model, the product actions and the store-status use
     * case, so they all see one current store; close() clears it.
     */
    private val stores = StoreRepositoryImpl(cache, client, StoreEvents(), auth)
    private val carts = CartRepositoryImpl(db.cartDao(), Dispatchers.IO)
    private val extras = ExtraDataStore()
    /**
     * Segment client whose key is unique for each instance, so clients built by different tests in
     * one process never share a key; close() shuts it down.
     */
    private val analytics = Analytics.Builder(app, "home-${System.nanoTime()}").build()

    @After
    fun close() {
        // Segment's work left on the main thread would run in a later test
        analytics.shutDownForTest()
        stores.clearCurrentStore()
        db.close()
        server.shutdown()
    }

    /**
     * The same AgeVerification instance goes to the add-to-cart checker and to the view model.
     */
    private val age = AgeVerification()

    /**
     * Builds the product actions around the shared cart, store and favourites on the server, with
     * a guest-mode check that reports a logged-in customer. It then passes home wrapped in
     * HomeScreenRepository. deliverable = false saves an address outside the delivery area.
     */
    private fun viewModel(home: HomeRepository, deliverable: Boolean = true): HomeScreenViewModel {
        // runBlocking stores the address before the constructor runs, so the view model's first
        // home load already finds a location.
        runBlocking {
            customers.updateAddress(CustomerAddress(id = "a1", location = Coordinates(52.5, 13.4), street = "Torstr. 1",
                city = "Berlin", country = CustomerAddress.Country("Germany", "DE"), postalCode = "10115", isDeliverable = deliverable))
        }
        // the factory's product actions (createCartAddDomain) of a signed-in customer
        val actions = ProductActionProcessor(
            ValidateAndAddToCartUseCase(carts, AddToCartUseCase(carts, ProductRepositoryImpl(db.productDao())), ProductAddabilityChecker(age)),
            RemoveFromCartUseCaseImpl(carts, stores, BasketChannel(), PookieEventDispatcher()), carts, FavoritesRepositoryImpl(client), stores,
            GuestModeUseCaseImpl(proxy<AuthTokenStore> { if (it == "isLoggedIn") true else null }), GuestModeEvents(),
            CartProductTracker(PookieEventDispatcher(), AdjustTracker(Json)))
        // Each bare proxy() takes its interface from the constructor parameter it fills and
        // answers null. The two with an answer return a SharedFlow that never emits for authState
        // and false for isEnabled.
        return HomeScreenViewModel(CoroutineDispatchers(), HomeScreenRepository(home), actions, stores, customers,
            age, proxy(), HomeTracker(PookieEventDispatcher()), extras,
            StoreStatusMapper(StoreStatusStrings(app.resources), Locale.US),
            io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase(customers, analytics,
                NotificationManagerCompat.from(app), com.braze.Braze.getInstance(app), stores),
            CoreLogger(), proxy(), proxy(),
            FetchStoreAndCheckStoreStatusUseCase(customers, stores,
                io.renvanor.customer.common.storestatus.domain.StoreStatusMapper(Clock.systemUTC())),
            proxy { if (it == "authState") MutableSharedFlow<SignInOutcome>() else null },
            CharterNewFeatureUseCase(KeyValueDataStore(app), cache),
            HomeResources(app.resources), BestsellersRepositoryImpl(client), proxy { if (it == "isEnabled") false else null })
    }

    /**
     * Product summary keyed by id: product("p1") has sku "sku-p1", name "Pp1" and a price of one
     * euro formatted "1 €". Ids not in sections, such as p9, still make products the cart accepts.
     */
    private fun product(id: String) = ProductSummary(id, "sku-$id", emptyList(), null, "P$id", null, emptyList(),
        emptyList(), MonetaryAmount("EUR", BigDecimal.ONE, 1.0, "1 €"), null, 1, 10, false, false, false, 10)

    /**
     * A getter, so every read builds a new HomeScreenSections. Its one product section has id
     * "sec", the same id as the server's section, and is named Fruit with p1 at index 0 and p2 at
     * index 1.
     */
    private val sections get() = HomeScreenSections(Store("s1", "Mitte", Currency.getInstance("EUR"), 3, GeoLocation(52.5, 13.4),
        TimeZone.getDefault(), emptyList(), null), "15 min", 15.minutes, emptyList(), emptyList(),
        listOf(ProductSection("sec", "Fruit", listOf(product("p1"), product("p2")))), emptyList(), persistentListOf(), emptyList())

    @Test
    fun theErrorsRetryLoadsHomeAgainAndShowsItsSections(): Unit = runBlocking {
        // Counts fetches. The first (loads is 0) returns an HTTP failure and every later one the
        // sections, so only a second fetch can reach content.
        var loads = 0
        val home = object : HomeRepository {
            override suspend fun fetchHomeScreenSections(location: GeoLocation) =
                flowOf<Result<HomeScreenSections>>(if (loads++ == 0) Result.Error.HttpFail("500") else Result.Success(sections))
        }
        val viewModel = viewModel(home)
        // The failure must show as NoNetwork first, so the LoadHome below is a retry from the
        // error state.
        withTimeout(5_000) { viewModel.uiState.first { it == HomeScreenState.NoNetwork } }
        // the error content's retry
        viewModel.processAction(HomeScreenAction.LoadHome)
        // Content can come only from the second fetch, which only LoadHome requests.
        withTimeout(5_000) { viewModel.uiState.first { it.screenState is HomeScreenUiState.ScreenState.Content } }
    }

    /** An address out of the delivery area shows so, and a resume keeps it instead of the greeting over the loaded sections. */
    @Test
    fun anAddressOutOfTheDeliveryAreaShowsSoAndAResumeKeepsIt(): Unit = runBlocking {
        val viewModel = viewModel(object : HomeRepository {
            override suspend fun fetchHomeScreenSections(location: GeoLocation) = flowOf(Result.Success(sections))
        }, deliverable = false)
        // The first state that is not Content.Available must already be OutOfDeliveryArea; any
        // other kind of state here fails the check below.
        val shown = withTimeout(5_000) { viewModel.uiState.first { it !is HomeScreenState.Content.Available } }
        assertTrue(shown is HomeScreenState.Content.OutOfDeliveryArea)
        viewModel.processAction(HomeScreenAction.ScreenResumed)
        // Gives any reload or state change the resume starts one second. The state must then still
        // equal the one captured before.
        delay(1_000)
        assertEquals(shown, viewModel.uiState.value)
    }

    /** A retry's load ends when the address changes: the old address's home data no longer replaces the new one's. */
    @Test
    fun aRetrysLoadEndsWhenTheAddressChanges(): Unit = runBlocking {
        // Each fetch gets its own replay-1 SharedFlow, appended in call order, so the test chooses
        // what each load emits and when. Access is synchronized because fetches run on the view
        // model's coroutines while the test thread reads the list.
        val loads = mutableListOf<MutableSharedFlow<Result<HomeScreenSections>>>()
        val viewModel = viewModel(object : HomeRepository {
            override suspend fun fetchHomeScreenSections(location: GeoLocation) =
                MutableSharedFlow<Result<HomeScreenSections>>(replay = 1).also { synchronized(loads) { loads += it } }
        })
        fun count() = synchronized(loads) { loads.size }
        // Success whose single section is named after an address, so shown() tells which load
        // reached the screen.
        fun named(name: String) = Result.Success(sections.copy(productSections = listOf(ProductSection("sec", name, listOf(product("p1"))))))
        // Section names on screen, or null while the state holds no content.
        fun shown() = (viewModel.uiState.value.screenState as? HomeScreenUiState.ScreenState.Content)?.productSections?.map { it.name }
        // Waits for the initial load's fetch, then one more second so any further initial fetches
        // are counted in before.
        withTimeout(15_000) { while (count() == 0) delay(20) }
        delay(1_000)
        val before = count()
        viewModel.processAction(HomeScreenAction.LoadHome)
        // The first flow created after LoadHome belongs to the retry. Waiting for a subscriber
        // makes sure the view model collects it. Example: with before = 1, loads[1] is the retry
        // and loads[2] onward belong to the new address.
        val retry = withTimeout(15_000) { while (count() == before) delay(20); loads[before].also { it.subscriptionCount.first { c -> c > 0 } } }
        // A new location starts a load for the new address while the retry's flow is still open
        // and has emitted nothing.
        customers.updateAddress(CustomerAddress(id = "a2", location = Coordinates(48.1, 11.6), street = "Marienplatz 1",
            city = "Munich", country = CustomerAddress.Country("Germany", "DE"), postalCode = "80331"))
        withTimeout(15_000) {
            // Emits Munich into every flow after the retry until it shows, since the new address's
            // fetch may not have run yet. replay = 1 keeps the value for a collector that
            // subscribes late.
            while (shown() != listOf("Munich")) { synchronized(loads) { loads.drop(before + 1) }.forEach { it.emit(named("Munich")) }; delay(50) }
        }
        // The old address's answer arrives only now. The check below holds only if the retry's
        // collection ended when the address changed.
        retry.emit(named("Berlin"))
        delay(1_000)
        assertEquals(listOf("Munich"), shown())
    }

    @Test
    fun aCardsAddOfAnUnconfirmedLegalAgeProductAsksFirstAndTheConfirmationAddsIt(): Unit = runBlocking {
        val viewModel = viewModel(object : HomeRepository {
            override suspend fun fetchHomeScreenSections(location: GeoLocation) = flowOf(Result.Success(sections))
        })
        withTimeout(5_000) { viewModel.uiState.first { it.screenState is HomeScreenUiState.ScreenState.Content } }
        // p9 is not in the loaded sections and is marked legal-age, with no confirmation yet in
        // the shared AgeVerification.
        viewModel.processAction(HomeScreenAction.AddProductToCart(CartValidationData(product("p9").copy(isLegalAge = true)), HomeSection.ProductSection("sec")))
        // The add becomes a legal-age dialog that carries the add's validation data.
        val asked = withTimeout(5_000) { viewModel.dialogState.first { it is DialogState.LegalAgeDialogState } } as DialogState.LegalAgeDialogState
        // Nothing reaches the cart before the confirmation.
        assertTrue(carts.getItems().isEmpty())
        // Confirming with the dialog's own data completes the original add.
        viewModel.processDialogAction(LegalAgeAction.ConfirmLegalAge(asked.cartValidationData))
        assertEquals("p9", withTimeout(5_000) { carts.observe().first { it.isNotEmpty() } }.single().productId)
    }

    @Test
    fun cartActionsReachTheCartAndAClickedProductIsTrackedWithItsIndexInTheLoadedSection() = runBlocking {
        val home = object : HomeRepository {
            override suspend fun fetchHomeScreenSections(location: GeoLocation) = flowOf(Result.Success(sections))
        }
        val viewModel = viewModel(home)

        val section = SelectedSection.ProductSection("sec", "home")
        // Adding with count 2 writes one cart row for p2 holding 2.
        viewModel.processAction(HomeScreenAction.AddToCart(CartProduct(product("p2"), 2), section))
        assertEquals(2, withTimeout(5_000) { carts.observe().first { it.isNotEmpty() } }.single().count)
        // false lowers the quantity by one, from 2 to 1.
        viewModel.processAction(HomeScreenAction.QuantityChanged("p2", false, section))
        withTimeout(5_000) { carts.observe().first { it.single().count == 1 } }

        // the index comes from the section the home load put in, once a cart action chose it
        viewModel.processAction(HomeScreenAction.ProductClicked("p2", "home", "sec"))
        // Tracking data appears under the "home" key asynchronously, so the test polls until it is
        // non-empty.
        withTimeout(5_000) { while (extras.getExtraData("home").isEmpty()) delay(20) }
        // Index "1" because p2 comes second in the Fruit list of sections, after p1 at 0.
        assertEquals(mapOf("productSectionId" to "sec", "index" to "1"), extras.getExtraData("home"))
    }

    /**
     * Runs outside runBlocking: until() idles the main looper between reads, so work posted there
     * runs on this thread.
     */
    @Test
    fun aClosedStoreFillsTheStoreClosedSheetUntilItIsDismissed() {
        // Set before the view model is built, so the status query already answers a temporarily
        // closed store.
        closed = """{"status":"TEMPORARILY_CLOSED","until":null}"""
        val vm = viewModel(HomeScreenRepositoryImpl(cache, client, stores, auth))
        // Polls for the closed-store sheet content; its title must be the temporary-closure
        // string.
        val sheet = until { vm.storeClosedState.value as? ContentState.StoreClosed }
        assertEquals(app.getString(R.string.common_temporary_closure_bottom_sheet_title), sheet.storeClosedViewState.title)
        // Dismissing must bring the sheet state back to Empty.
        vm.processAction(HomeScreenAction.DismissAction)
        until { vm.storeClosedState.value.takeIf { it == ContentState.Empty } }
    }

    /**
     * Calls read until it gives a non-null value, for up to 30 seconds of wall time, idling the
     * main looper for 10 ms of its clock between tries. It returns that value or throws
     * IllegalStateException "timed out".
     */
    private fun <T> until(read: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            read()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        error("timed out")
    }

    /**
     * Depth-first list of this node and all its descendants, parents before children, so last()
     * picks the final node in that order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun theScreenShowsTheSectionOfTheHomeAnswerAndItsAddButtonFillsTheCartAndTheCharterSheetIsAskedFor() {
        // the store offers express and charter delivery, so the charter new-feature sheet is asked for
        fun cost(formatted: String, value: Int) = """{"__typename":"MonetaryAmount","currencyCode":"EUR","precision":2,
            "value":$value,"unsafeValue":${value / 100.0},"formatted":"$formatted"}"""
        // Two enabled offers, EXPRESS then CHARTER, whose titles and formatted costs come back in
        // that order in the sheet's arguments.
        offers = """[{"cost":${cost("2,99 €", 299)},"description":"","enabled":true,"title":"Express","type":"EXPRESS"},
            {"cost":${cost("4,99 €", 499)},"description":"","enabled":true,"title":"Charter","type":"CHARTER"}]"""
        // Arguments of HomeScreen's last callback, stored when the screen asks for the charter
        // sheet; null until then.
        var charter: List<String?>? = null
        val vm = viewModel(HomeScreenRepositoryImpl(cache, client, stores, auth))
        // the home answer is loaded (and Segment set up on the main thread) before the screen opens
        until { vm.uiState.value.screenState as? HomeScreenUiState.ScreenState.Content }
        // setup() takes the activity through create, start and resume so it can show content.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            GBLRestaurantTheme {
                // Every callback but the last is a no-op; the last records its six arguments.
                HomeScreen({}, {}, { _, _ -> }, { _, _ -> }, {}, {}, {}, false, {}, {}, {}, {}, { a, b, c, d, e, f -> charter = listOf(a, b, c, d, e, f) }, vm)
            }
        }
        // Idles the main looper, then reads the unmerged semantics tree of the composed view under
        // android.R.id.content, so text nodes stay apart from their cards.
        val nodes = {
            shadowOf(Looper.getMainLooper()).idle()
            val root = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // Exact match against any Text value of this node alone, not its children.
        fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        // The card of the server's product, found by its test tag and a descendant showing "Oat
        // milk".
        val card = until { nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "product_card" && it.all().any { n -> n.shows("Oat milk") } } }
        // Dairy is the server's section name, so the screen shows the server's home answer rather
        // than the local sections.
        assertTrue(nodes().any { it.shows("Dairy") })
        // Two string resources, then each offer's title and formatted cost in the order the server
        // listed them.
        assertEquals(listOf(app.getString(R.string.home_new_feature_charter_express_title),
            app.getString(R.string.home_new_feature_charter_express_description), "Express", "2,99 €", "Charter", "4,99 €"), until { charter })
        // the card's add button (its last clickable) reaches the cart through the view model
        card.all().last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // p2 is the id the server gives Oat milk.
        assertEquals("p2", runBlocking { withTimeout(10_000) { carts.observe().first { it.isNotEmpty() } } }.single().productId)
        // its heart marks it a favourite through the view model, and the card shows it so
        val tag = app.getString(R.string.test_tag_product_add_to_favorites_button)
        fun heart() = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().endsWith(tag) }
        // The server answers toggleFavoriteProduct with isFavorite true.
        heart().config[SemanticsActions.OnClick].action!!.invoke()
        // heart() re-reads the tree on every try, so the toggled state is seen once the screen
        // recomposes.
        until { heart().takeIf { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The destroyed screen's pending frame runs now: left pending, it stalls the next screen test of this JVM.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).let { l -> while (!l.isIdle) runCatching { l.runOneTask() } }
    }

    /** The slider turns to the next banner by itself, and a turn under way ends when the slider leaves the screen. */
    @Test
    fun theBannerSliderTurnsToTheNextBannerByItselfAndItsTurnEndsWithTheSlider() {
        // Indices reported through the slider's last callback, in report order.
        val selected = mutableListOf<Int>()
        // Snapshot state: while true the slider is composed, and false removes it from the
        // composition.
        val shown = mutableStateOf(true)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            GBLRestaurantTheme {
                // Two banners, b0 and b1, each carrying its own index.
                if (shown.value) BannerSlider(List(2) { BannerUiState("b$it", "", "B$it", null, BannerActionData("b$it", "B$it", it)) }, {}, { selected += it.index })
            }
        }
        val looper = shadowOf(Looper.getMainLooper())
        // the pager lays out as the window draws, which Robolectric leaves to the test; its waits run on the host's clock
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888))
        // One frame per call: draws the window, advances the looper's clock 16 ms and sleeps 16 ms
        // of wall time.
        fun frame() = controller.get().window.decorView.draw(canvas).also { looper.idleFor(Duration.ofMillis(16)); Thread.sleep(16) }
        // At most 400 frames, stopping once index 1 is reported; 400 frames alone sleep at least
        // 6.4 seconds.
        repeat(400) { if (1 !in selected) frame() }
        // Exactly the first banner, then the automatic turn to the second, with no other report.
        assertEquals(listOf(0, 1), selected)
        // the slider leaves while the turn's scroll still runs: nothing of it is left waiting for frames
        shown.value = false
        // A hundred frames after removal let the composition drop the slider and its running
        // scroll.
        repeat(100) { frame() }
        // Robolectric gives Duration.ZERO when no task is scheduled, so nothing from the slider
        // still waits on the main looper.
        assertEquals(Duration.ZERO, looper.nextScheduledTaskTime)
        controller.pause().stop().destroy()
        looper.idleFor(Duration.ofMillis(100))
    }
}
