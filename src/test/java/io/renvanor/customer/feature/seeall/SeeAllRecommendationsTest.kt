/*
 * Tests the see-all recommendation lists at four levels: the data provider called directly,
 * SeeAllViewModel, SeeAllScreen, and the home navigation graph's see-all routes. All requests go
 * to a loopback MockWebServer. Most tests queue canned replies in the order their requests are
 * expected, and takeRequest then hands back those requests in the same order so their bodies can
 * be checked. viewModel() wires real repositories over one Apollo client, an in-memory Room cart
 * and a StoreRepositoryImpl whose current store is s1. The payment repository and feature flags
 * are dynamic proxies that answer each call with null and false. Screen tests set content, idle or
 * advance the main looper, read the semantics tree, invoke semantics actions, and finish by
 * destroying the activity and advancing the looper.
 */
package io.renvanor.customer.feature.seeall

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.apollographql.apollo3.ApolloClient
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.RemoveFromCartUseCaseImpl
import io.renvanor.customer.common.cart.domain.addtocart.AddToCartUseCase
import io.renvanor.customer.common.cart.domain.addtocart.ProductAddabilityChecker
import io.renvanor.customer.common.cart.domain.addtocart.ValidateAndAddToCartUseCase
import io.renvanor.customer.common.product.data.ProductRepositoryImpl
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.clickLabel
import io.renvanor.customer.feature.favorites.data.FavoritesRepositoryImpl
import io.renvanor.customer.feature.guestmode.GuestModeEvents
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCaseImpl
import io.renvanor.customer.feature.home.HomeNavGraphBuilder
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.product.tracking.CartProductTracker
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.navigation.Route
import io.renvanor.customer.tracking.adjust.AdjustTracker
import io.renvanor.network.auth.AuthTokenStore
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import io.renvanor.customer.feature.seeall.presentation.SeeAllScreen
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import java.time.Duration
import org.robolectric.Robolectric
import io.renvanor.customer.common.bestsellers.data.BestsellersRepositoryImpl
import io.renvanor.customer.feature.search.data.SearchProductsDataSource
import io.renvanor.customer.feature.seeall.data.SeeAllDataSource
import io.renvanor.customer.feature.seeall.data.SimilarItemsDataSource
import io.renvanor.customer.feature.seeall.domain.SeeAllDataProvider
import io.renvanor.customer.feature.seeall.domain.SeeAllTitle
import io.renvanor.network.model.Result
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.cache.CacheConfig
import io.renvanor.common.cache.StoreBackedCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.domain.ProductActionProcessor
import io.renvanor.customer.common.mappers.ProductPresentationMapper
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.feature.product.tracking.ExtraDataStore
import io.renvanor.customer.feature.seeall.domain.SeeAllRepository
import io.renvanor.customer.feature.seeall.presentation.ScreenState
import io.renvanor.customer.feature.seeall.presentation.SeeAllAction
import io.renvanor.customer.feature.seeall.presentation.SeeAllScreenType
import io.renvanor.customer.feature.seeall.presentation.SeeAllViewModel
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.data.StoreRepositoryImpl
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.uicore.component.productcards.stringres.ProductCardDescriptions
import java.lang.reflect.Proxy
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SeeAllRecommendationsTest {
    /**
     * No dispatcher is set, so the server's default queue answers requests in the order replies
     * were enqueued. A request with nothing queued for it waits for a later enqueue.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stop() = server.shutdown()

    /**
     * field is the GraphQL data field the reply fills. It must match the root field of the query
     * being answered, or Apollo cannot read the reply. The one product is p2, Oat milk, priced
     * "1,99 €", and legalAge sets its age flag.
     */
    private fun products(field: String, legalAge: Boolean = false) = MockResponse().setBody("""{"data":{"$field":[{"__typename":"SellableProduct",
        "id":"p2","sku":"S2","thumbnails":["https://img/p2"],"brand":null,"name":"Oat milk","caption":"1 l",
        "badges":[],"information":null,"price":{"__typename":"MonetaryAmount","currencyCode":"EUR","precision":2,
        "value":199,"unsafeValue":1.99,"formatted":"1,99 €"},"discountInfo":null,"minQuantity":1,"maxQuantity":9,
        "isOutOfStock":false,"isLegalAge":$legalAge,"isExcludedFromPromotion":false,"onHand":4}]}}""")

    @Test
    fun recommendationListsCarryTheirTitles() = runBlocking {
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        // The provider is built directly over one client, with no view model in between.
        val provider = SeeAllDataProvider(SeeAllDataSource(client), SimilarItemsDataSource(client),
            SearchProductsDataSource(client), BestsellersRepositoryImpl(client))

        // One reply is queued for each provider call, and it is used up by that call.
        server.enqueue(products("productRecommendationsInStore"))
        val complementary = (provider.getProductRecommendations(arrayListOf("p1"), listOf("p1"), "s1", 2,
            SeeAllTitle.FeaturedTitle) as Result.Success).value
        assertEquals(SeeAllTitle.FeaturedTitle to listOf("Oat milk"), complementary.title to complementary.products.map { it.name })
        // The first recorded request belongs to the call above, and its body must ask for
        // COMPLEMENTARY recommendations.
        assertTrue(server.takeRequest().body.readUtf8().contains("COMPLEMENTARY"))

        server.enqueue(products("bestsellerProductRecommendationsInStore"))
        val bestSellers = (provider.getBestSellersRecommendations("s1") as Result.Success).value
        // The provider sets its own BestSellersTitle, and the formatted price arrives unchanged,
        // as "1,99 €".
        assertEquals(SeeAllTitle.BestSellersTitle to "1,99 €", bestSellers.title to bestSellers.products.single().price.formatted)
    }

    /**
     * This store is shared with the view model, so the test can read back the tracking data the
     * view model saves.
     */
    private val extras = ExtraDataStore()
    /**
     * Each test gets a fresh in-memory database. Main-thread queries are allowed because the tests
     * read the cart with runBlocking on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).allowMainThreadQueries().build()
    private val cart = CartRepositoryImpl(db.cartDao(), Dispatchers.Unconfined)

    /**
     * The same AgeVerification goes to the addability checker and the view model, so they share
     * one verification state.
     */
    private fun viewModel(age: AgeVerification = AgeVerification()): SeeAllViewModel {
        // INTERNET is granted on the shadow application, and the application's resources supply
        // the product card strings.
        val app = RuntimeEnvironment.getApplication().also { shadowOf(it).grantPermissions(android.Manifest.permission.INTERNET) }
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        val provider = SeeAllDataProvider(SeeAllDataSource(client), SimilarItemsDataSource(client),
            SearchProductsDataSource(client), BestsellersRepositoryImpl(client))
        // The real store repository is used with its cache. setCurrentStore puts s1 in place, and
        // requests then carry s1 as their store id.
        val stores = StoreRepositoryImpl(StoreBackedCache(CacheConfig.storeCache), client, StoreEvents(), AuthRepositoryImpl(client, KeyValueDataStore(app)))
        stores.setCurrentStore(Store("s1", "Mitte", Currency.getInstance("EUR"), 3, GeoLocation(52.5, 13.4), TimeZone.getDefault(), emptyList(), null))
        val processor = ProductActionProcessor(
            ValidateAndAddToCartUseCase(cart, AddToCartUseCase(cart, ProductRepositoryImpl(db.productDao())), ProductAddabilityChecker(age)),
            RemoveFromCartUseCaseImpl(cart, stores, BasketChannel(), PookieEventDispatcher()), cart, FavoritesRepositoryImpl(client), stores,
            GuestModeUseCaseImpl(fake<AuthTokenStore>("isLoggedIn" to true)), GuestModeEvents(),
            CartProductTracker(PookieEventDispatcher(), AdjustTracker(Json)),
        )
        // This view model uses the default CoroutineDispatchers(), unlike the search tests. Each
        // proxy answers every call to its interface with null or false.
        return SeeAllViewModel(CoroutineDispatchers(), SeeAllRepository(provider, stores, cart), cart, processor, stores, age,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(io.renvanor.customer.common.payments.domain.PaymentRepository::class.java)) { _, _, _ -> null }
                as io.renvanor.customer.common.payments.domain.PaymentRepository,
            extras, ProductPresentationMapper(ProductCardDescriptions(app.resources)),
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(io.renvanor.featureflags.FeatureFlags::class.java)) { _, _, _ -> false }
                as io.renvanor.featureflags.FeatureFlags)
    }

    @Test
    fun theViewModelShowsTheSelectedListAndTracksAnOpenedProductsIndex() = runBlocking {
        val viewModel = viewModel()

        // Exactly one bestsellers reply is queued, and the selection below uses it.
        server.enqueue(products("bestsellerProductRecommendationsInStore"))
        viewModel.processAction(SeeAllAction.ScreenTypeSelected(SeeAllScreenType.Bestsellers))
        // The test waits for the first Content state and casts it, so it can read the product ids.
        val content = withTimeout(5_000) { viewModel.screenStateFlow.first { it is ScreenState.Content } } as ScreenState.Content
        assertEquals(listOf("p2"), content.products.map { it.id })
        // The bestsellers request must carry the current store's id, s1.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"storeId\":\"s1\""))

        // Opening p2 must save tracking data under the key bestsellers. Its index is "0" because
        // p2 is the first, and only, product in the list, and the count starts at zero.
        viewModel.processAction(SeeAllAction.ProductOpened("p2", SeeAllScreenType.Bestsellers))
        // The loop polls every 20 ms until data appears under that key, for at most 5 seconds.
        withTimeout(5_000) { while (extras.getExtraData("bestsellers").isEmpty()) delay(20) }
        assertEquals("0", extras.getExtraData("bestsellers")["index"])
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * The see-all screen shows the selected list, adding a product puts it in the cart, and the
     * fees link under the list opens the delivery fees (tap) or the payment methods (long press).
     */
    @Test
    fun theScreenShowsTheSelectedListAndAddsToTheCart() {
        val viewModel = viewModel()
        // Two replies are queued, and the selection below uses the first.
        server.enqueue(products("bestsellerProductRecommendationsInStore"))
        server.enqueue(products("bestsellerProductRecommendationsInStore"))
        viewModel.processAction(SeeAllAction.ScreenTypeSelected(SeeAllScreenType.Bestsellers))
        // The view model has its list before the screen is composed.
        runBlocking { withTimeout(5_000) { viewModel.screenStateFlow.first { it is ScreenState.Content } } }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // Records the fees link's callbacks in the order they fire.
        val opened = mutableListOf<String>()
        activity.setContent {
            GBLRestaurantTheme {
                // The last two lambdas are the screen's fees and payment-methods callbacks, and
                // each adds its own entry to opened.
                SeeAllScreen(viewModel, SeeAllScreenType.Bestsellers, { true }, {}, { _, _ -> }, { opened += "fees" }, { opened += "payment methods" })
            }
        }
        // Each read idles the main looper first, then gathers the texts of every node from the
        // root.
        val texts = {
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }
        var shown = texts()
        val end = System.currentTimeMillis() + 5_000
        // The loop sleeps and reads again until Oat milk shows, for at most 5 seconds.
        while ("Oat milk" !in shown && System.currentTimeMillis() < end) { Thread.sleep(20); shown = texts() }
        // The message lists every text shown, so a failure shows what was on screen.
        assertTrue(shown.toString(), "Oat milk" in shown)

        // The test finds the first clickable node whose content description is exactly ["Add to
        // cart"] and invokes its click.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
            .first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Add to cart") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The add must reach the Room cart the test holds.
        runBlocking { withTimeout(5_000) { while (cart.getItems().none { it.productId == "p2" }) delay(20) } }

        // The first node in pre-order that has a long-click action is taken as the fees link.
        val fees = (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
            .first { SemanticsActions.OnLongClick in it.config }
        // Idles and sleeps until at least count callbacks are recorded or 5 seconds pass.
        fun waitForOpened(count: Int) {
            val until = System.currentTimeMillis() + 5_000
            while (opened.size < count && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        // The tap is made and its callback awaited before the long press, so opened must end as
        // fees followed by payment methods.
        fees.config[SemanticsActions.OnClick].action!!.invoke()
        waitForOpened(1)
        fees.config[SemanticsActions.OnLongClick].action!!.invoke()
        waitForOpened(2)
        assertEquals(listOf("fees", "payment methods"), opened)
        controller.pause().stop().destroy()
        // idleFor moves the looper's clock forward by 100 ms, so delayed main-thread tasks also
        // run, which plain idle would not do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Adding an age-restricted product asks for the legal age; confirming the dialog adds it. */
    @Test
    fun aLegalAgeProductIsAddedOnceTheDialogIsConfirmed() {
        val viewModel = viewModel()
        // The test never calls processAction, so the requests that use these two legal-age replies
        // come from the screen's own loading.
        repeat(2) { server.enqueue(products("bestsellerProductRecommendationsInStore", legalAge = true)) }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { GBLRestaurantTheme { SeeAllScreen(viewModel, SeeAllScreenType.Bestsellers, { true }, {}, { _, _ -> }, {}, {}) } }
        // Without a time argument, clickLabel uses its default limit.
        clickLabel({ activity.window.decorView }, "Add to cart")
        clickLabel({ org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView }, "Confirm")
        runBlocking { withTimeout(5_000) { while (cart.getItems().none { it.productId == "p2" }) delay(20) } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** A favourite the backend refuses shows the error's text in the snackbar, not the event's class name. */
    @Test
    fun aRefusedFavouriteShowsTheErrorsText() {
        val viewModel = viewModel()
        // This dispatcher replaces the queue for this test. Every request whose body names
        // toggleFavoriteProduct gets HTTP 500, and every other request gets the bestsellers list,
        // however many are made.
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                if ("toggleFavoriteProduct" in request.body.readUtf8()) MockResponse().setResponseCode(500)
                else products("bestsellerProductRecommendationsInStore")
        }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { GBLRestaurantTheme { SeeAllScreen(viewModel, SeeAllScreenType.Bestsellers, { true }, {}, { _, _ -> }, {}, {}) } }
        // Each read moves the looper's clock forward by 10 ms before it walks the tree.
        val nodes = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // The favourite button's description string, taken from the app's resources.
        val heart = activity.getString(com.dravirel.getgoodys.R.string.common_favorite_button_description)
        // Keeps clickable nodes that have the heart description somewhere in their subtree, so
        // clickable ancestors of the heart match as well. In pre-order a descendant comes after
        // its ancestors, so last() picks the innermost match of the last card.
        fun hearts() = nodes().filter { SemanticsActions.OnClick in it.config && it.all().any { n -> n.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(heart) } }
        // One 10-second deadline bounds both the wait for a heart and the wait for the error.
        val end = System.currentTimeMillis() + 10_000
        while (hearts().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        hearts().last().config[SemanticsActions.OnClick].action!!.invoke()
        // The generic error text that the refused toggle should bring up.
        val error = activity.getString(com.dravirel.getgoodys.R.string.common_error_something_wrong)
        fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // every text shown on the way, as the snackbar goes again after its time
        val seen = mutableSetOf<String>()
        while (error !in seen && System.currentTimeMillis() < end) { Thread.sleep(20); seen += texts() }
        // The activity is destroyed before the assert, so teardown happens even when the assert
        // fails.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The message lists every text seen, so a failure shows what appeared.
        assertTrue(seen.toString(), error in seen)
    }

    /**
     * The main graph's product-section route shows the section named in the link, and the
     * recently-ordered route the customer's recently ordered products.
     */
    @OptIn(ExperimentalMaterialNavigationApi::class)
    @Test
    fun theProductSectionAndRecentlyOrderedRoutesShowTheirLists() {
        val viewModel = viewModel()
        // The replies are queued in the order of the requests: the start route's recently ordered
        // list first, then section ps1, named Breakfast, with no products.
        server.enqueue(products("recentlyOrderedProductsInStore"))
        server.enqueue(MockResponse().setBody("""{"data":{"productSectionInStore":{"id":"ps1","name":"Breakfast","products":[]}}}"""))
        // The routes' view model waits in the main screen's store, as the app's own would.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        // The factory ignores the requested class and returns the view model already built. The
        // owner's store then holds it under the SeeAllViewModel key, and the graph built with this
        // owner uses that instance and its server.
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[SeeAllViewModel::class.java]
        // Assigned during composition and used only after waitFor has idled the looper, by which
        // time composition has run.
        lateinit var nav: NavHostController
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            GBLRestaurantTheme {
                // The bottom-sheet navigator goes to both the nav controller and the graph
                // builder. The start destination is the recently ordered route.
                val sheets = rememberBottomSheetNavigator()
                nav = rememberNavController(sheets)
                NavHost(nav, Route.MainRoute.SeeAllRecentlyOrderedProductsRoute.pattern.route,
                    builder = HomeNavGraphBuilder(nav, mutableStateOf(true), rememberSystemUiController(), owner, sheets))
            }
        }
        // Each round moves the clock forward by 50 ms and then looks for the text in any node.
        // After 10 seconds without it, error throws an IllegalStateException naming the text.
        fun waitFor(text: String) {
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end) {
                // the time moves on, so the navigation's transition ends
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
                if ((root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
                        .any { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }) return
                Thread.sleep(20)
            }
            error("$text not shown")
        }
        waitFor("Oat milk")
        // The route's heading, Order again, must show along with its product.
        waitFor("Order again")
        // The first request taken is the one the start route made for recently ordered products.
        assertTrue(server.takeRequest().body.readUtf8().contains("RecentlyOrderedProducts"))

        // buildPath fills the route's id and name from the map, producing the link for section
        // ps1.
        nav.navigate(Route.MainRoute.SeeAllProductSectionRoute.buildPath(mapOf("productSectionId" to "ps1", "productSectionName" to "Breakfast")))
        waitFor("Breakfast")
        // The second request is the one the section route made, and it must name section ps1.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"productSectionId\":\"ps1\""))
        controller.pause().stop().destroy()
        // The clock is moved forward so delayed tasks run, and the looper is then drained of
        // anything they posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
