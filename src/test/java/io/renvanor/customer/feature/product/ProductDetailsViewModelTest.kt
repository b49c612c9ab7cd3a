/*
 * Drives the product details view model against real repositories, an in-memory Room database and
 * a mock GraphQL server. Two tests also render the composed details screen under Robolectric. The
 * server answers every request with the same product, taking its id from the request body and
 * recording it in requested, so tests can count how often a product is loaded. viewModel() wires
 * the repositories, action processor, tracker and mapper around a server url, with unconfined
 * dispatchers so work starts on the calling thread. Screen tests pump the main looper until the
 * semantics tree shows what they expect, then tear the activity down and drain the tasks that
 * remain.
 */
package io.renvanor.customer.feature.product

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import io.renvanor.backend.BackendStandIn
import com.obtador.pookie.PookieEventDispatcher
import com.obtador.pookie.core.Destination
import com.obtador.pookie.core.Event
import com.obtador.pookie.core.PookieProperties
import com.obtador.pookie.core.Tracker
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.CartItem
import io.renvanor.customer.common.cart.domain.RemoveFromCartUseCaseImpl
import io.renvanor.customer.common.cart.domain.addtocart.AddToCartUseCase
import io.renvanor.customer.common.cart.domain.addtocart.ProductAddabilityChecker
import io.renvanor.customer.common.cart.domain.addtocart.ValidateAndAddToCartUseCase
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.domain.ProductActionProcessor
import io.renvanor.customer.common.mappers.ProductPresentationMapper
import io.renvanor.customer.common.payments.domain.StoreStatusChecker
import io.renvanor.customer.common.product.data.ProductRepositoryImpl
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.favorites.data.FavoritesRepositoryImpl
import io.renvanor.customer.feature.guestmode.GuestModeEvents
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCaseImpl
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.product.data.ProductDetailsRepositoryImpl
import io.renvanor.customer.feature.product.domain.ProductRepository
import io.renvanor.customer.feature.product.tracking.CartProductTracker
import io.renvanor.customer.feature.product.tracking.ExtraDataStore
import io.renvanor.customer.feature.product.tracking.ProductDetailsTracker
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.tracking.adjust.AdjustTracker
import io.renvanor.customer.uicore.component.AddRemoveState
import io.renvanor.customer.uicore.component.productcards.stringres.ProductCardDescriptions
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import io.renvanor.featureflags.FeatureFlags
import io.renvanor.network.auth.AuthTokenStore
import java.net.InetAddress
import java.time.Duration
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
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
class ProductDetailsViewModelTest {
    /**
     * allowMainThreadQueries lets the cart DAO run on the test thread, because the cart repository
     * below runs on the unconfined dispatcher.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).allowMainThreadQueries().build()
    private val requested = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Takes the first "id":"word" pair in the body, and the tests expect that pair to
                // be the product id. A body without one throws on !!, and that request then fails.
                val id = Regex("\"id\":\"(\\w+)\"").find(request.body.readUtf8())!!.groupValues[1].also { requested += it }
                // Every reply echoes the requested id with minQuantity 2, onHand 5 and the
                // formatted price "1,99". The cart and screen tests rely on these numbers.
                return MockResponse().setBody("""{"data":{"productInStore":{"__typename":"SellableProduct","id":"$id","name":"Milk",
                    "sku":"sku","thumbnails":[],"brand":null,"caption":null,"badges":[],"price":{"__typename":"MonetaryAmount",
                    "currencyCode":"EUR","precision":2,"value":199,"unsafeValue":1.99,"formatted":"1,99"},"discountInfo":null,"minQuantity":2,
                    "maxQuantity":9,"isOutOfStock":false,"isLegalAge":false,"isExcludedFromPromotion":false,"onHand":5,"images":[],
                    "description":null,"warning":null,"information":null,"isBundle":false,"bundleProducts":null},
                    "pdpRecommendationsInStore":{"__typename":"PDPRecommendations","complementaryRecommendations":[],"similarRecommendations":[]}}}""")
            }
        }
        // Port 0 lets the system pick a free loopback port, and server.url then reports it.
        start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun close() {
        // Both are closed after each test, so no database or socket outlives it.
        db.close()
        server.shutdown()
    }

    /**
     * Polls every 20 ms for up to five seconds, then asserts the condition once more, so a
     * condition that never holds fails the test instead of passing without notice.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(condition())
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The view model and the tests use the same cart, so a test can seed it before loading and
     * read it afterwards.
     */
    private val cart = CartRepositoryImpl(db.cartDao(), Dispatchers.Unconfined)

    /**
     * Each call builds a new view model, and building it starts loading the product named by id
     * with no action needed. Callers therefore await its state right away.
     */
    private fun viewModel(
        pookie: PookieEventDispatcher = PookieEventDispatcher(), id: String = "milk", url: String = server.url("/graphql").toString(),
    ): ProductDetailsViewModel {
        // getCurrentStore is given one fixed store with EUR currency, which every repository and
        // checker below shares.
        val store = fake<StoreRepository>("getCurrentStore" to
            Store("store-berlin-mitte", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null))
        val favorites = FavoritesRepositoryImpl(ApolloClient.Builder().serverUrl(url).build())
        val products = ProductRepositoryImpl(db.productDao())
        // Adding goes through validation and the age check before it reaches the cart. The auth
        // stub reports the user as logged in.
        val processor = ProductActionProcessor(
            ValidateAndAddToCartUseCase(cart, AddToCartUseCase(cart, products), ProductAddabilityChecker(AgeVerification())),
            RemoveFromCartUseCaseImpl(cart, store, BasketChannel(), PookieEventDispatcher()), cart, favorites, store,
            GuestModeUseCaseImpl(fake<AuthTokenStore>("isLoggedIn" to true)), GuestModeEvents(),
            CartProductTracker(PookieEventDispatcher(), AdjustTracker(Json)),
        )
        val details = ProductDetailsRepositoryImpl(ApolloClient.Builder().serverUrl(url).build())
        val cards = ProductPresentationMapper(ProductCardDescriptions(app.resources))
        // Both dispatchers are unconfined and every feature flag reads false. The arguments open
        // the given id with "search" as the source.
        return ProductDetailsViewModel(
            ProductRepository(details, store, cart, favorites), cart, processor, CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined),
            store, fake<FeatureFlags>("isEnabled" to false), AgeVerification(), StoreStatusChecker(store),
            ProductDetailsTracker(pookie, ExtraDataStore(), Json, AdjustTracker(Json)), ExtraDataStore(), ProductDetailsArgs(id, "search"),
            ProductDetailsMapper(ProductCardDescriptions(app.resources), cards),
        )
    }

    /** Opening a product loads and tracks it, a retry loads it again, and adding puts it in the cart. */
    @Test
    fun openedProductIsTrackedAndAddedToTheCart(): Unit = runBlocking {
        // Collects each event name the dispatcher hands to the test tracker, so the test can wait
        // for a specific event.
        val tracked = mutableListOf<String>()
        val pookie = PookieEventDispatcher().apply {
            trackers += object : Tracker {
                override fun track(event: Event, customPookieProperties: PookieProperties) { tracked += event.name }
                override fun flush() = Unit
                override fun reset() = Unit
                override val destination = fake<Destination>()
            }
        }
        val viewModel = viewModel(pookie)
        // "Product Viewed" is tracked only once loading has finished. requested then holds one id,
        // so opening a product loads it exactly once.
        await { "Product Viewed" in tracked }
        assertEquals(listOf("milk"), requested)

        // A retry must send a second request for the same product, which is what the await below
        // counts.
        viewModel.processAction(ProductDetailsAction.Retry)
        await { requested.size == 2 }

        // With minQuantity 2, one add is expected to put two items in the cart rather than one.
        val milk = CartValidationData.DEFAULT.product.copy(id = "milk", minQuantity = 2)
        viewModel.processAction(ProductDetailsAction.AddToCart(CartValidationData(milk), "search"))
        // getItems suspends, so it is run blocking inside each poll of the condition.
        await { runBlocking { cart.getItems() } == listOf(CartItem("milk", 2)) }
        // The shown state follows the cart: two of five on hand leaves adding enabled.
        await { (viewModel.viewState.value as? ProductDetailsState.Content)?.addToCartButtonState == AddRemoveState.AddRemove(true, 2) }
    }

    /** Not in the cart, the seed's in-stock bananas get "Add to cart" and its out-of-stock strawberries "back soon". */
    @Test
    fun anInStockProductIsAddableAndAnOutOfStockOneIsNot() {
        val backend = BackendStandIn()
        val url = backend.start()
        fun button(id: String) = viewModel(id = id, url = url).viewState.let { state ->
            await { state.value is ProductDetailsState.Content }
            (state.value as ProductDetailsState.Content).addToCartButtonState
        }
        try {
            // Initial means the product can be added. Idle means the product is out of stock, and
            // the button shows "back soon" instead.
            assertEquals(AddRemoveState.Initial, button("bananas"))
            assertEquals(AddRemoveState.Idle, button("strawberries"))
        } finally {
            backend.close()
        }
    }

    /**
     * Gathers the text of this node and then of each unmerged descendant, depth first, so text
     * nested inside buttons or rows is found.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /** The details screen shows the loaded product's name and price from its view model's state. */
    @Test
    fun theScreenShowsTheProduct() {
        val viewModel = viewModel()
        // Loaded before the screen composes: in the shared test JVM later frames may not come.
        await { viewModel.viewState.value is ProductDetailsState.Content }
        // setup takes the activity through create, start and resume, so the content set next is
        // composed.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            // Every callback is a no-op, and the first one always returns true.
            GBLRestaurantTheme { ProductDetailsScreen(viewModel, "milk", "search", { true }, {}, { _, _ -> }, {}, {}, {}, {}, false) }
        }
        // The content view's first child hosts the compose view, and that view's first child is
        // the root that exposes the semantics tree.
        val root = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        fun texts() = (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.texts()
        // Each loop pass advances the main looper by 10 ms until "Milk" appears or 20 seconds
        // pass.
        val deadline = System.currentTimeMillis() + 20_000
        val looper = shadowOf(Looper.getMainLooper())
        // runCatching: Segment clients of earlier tests post runnables to the main looper that throw here.
        while ("Milk" !in texts() && System.currentTimeMillis() < deadline) runCatching { looper.idleFor(Duration.ofMillis(10)) }
        // The texts are captured before teardown, so the assertion does not read a destroyed
        // activity.
        val shown = texts()
        // Tearing down and draining the looper before asserting keeps leftover tasks from running
        // in later tests.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        while (!looper.isIdle) runCatching { looper.runOneTask() }
        // The price shows as "1,99*". The whole text list is the failure message, so a mismatch
        // shows what was on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("Milk", "1,99*")))
    }

    /** With all five on hand in the cart, a tap on the dimmed plus adds no more. */
    @Test
    fun thePlusAtTheLimitAddsNothing() {
        // Five in the cart equals the server's onHand of 5, and the cart is seeded before the view
        // model loads.
        runBlocking { cart.addToCart("milk", 5) }
        val viewModel = viewModel()
        // AddRemove(false, 5) means five in the cart with adding disabled, the dimmed plus.
        await { (viewModel.viewState.value as? ProductDetailsState.Content)?.addToCartButtonState == AddRemoveState.AddRemove(false, 5) }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            GBLRestaurantTheme { ProductDetailsScreen(viewModel, "milk", "search", { true }, {}, { _, _ -> }, {}, {}, {}, {}, false) }
        }
        val root = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // Depth-first search for the first node whose test tag ends in "product_plus_icon_button"
        // and that has a click action.
        fun SemanticsNode.plus(): SemanticsNode? = takeIf { config.getOrElse(SemanticsProperties.TestTag) { "" }.endsWith("product_plus_icon_button") &&
            SemanticsActions.OnClick in config } ?: children.firstNotNullOfOrNull { it.plus() }
        fun plus() = (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.plus()
        val looper = shadowOf(Looper.getMainLooper())
        var deadline = System.currentTimeMillis() + 20_000
        while (plus() == null && System.currentTimeMillis() < deadline) runCatching { looper.idleFor(Duration.ofMillis(10)) }
        // The click action is invoked directly on the semantics node, as a tap would do.
        plus()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the looper for a full second, so an add set off by the tap would have time to reach
        // the cart before the check.
        deadline = System.currentTimeMillis() + 1000
        while (System.currentTimeMillis() < deadline) runCatching { looper.idleFor(Duration.ofMillis(10)) }
        controller.pause().stop().destroy()
        while (!looper.isIdle) runCatching { looper.runOneTask() }
        // The cart must still hold exactly five, so the tap added nothing.
        assertEquals(listOf(CartItem("milk", 5)), runBlocking { cart.getItems() })
    }
}
