/*
 * Runs the cart view model against an in-memory Room cart and product store and a local
 * MockWebServer, first through its actions and state flow and then through the Compose cart screen
 * in a Robolectric activity. The server answers each request with basketReply unless its body
 * mentions impulse, and counts saveBasket mutations in saves; a test sets basketReply before the
 * view model prices the cart and reads saves to see how many saves ran. Stores, customers and
 * other collaborators come from fake, while the cart, products and basket channel are real. Screen
 * tests load the state before composing, then poll the semantics tree, draining the main looper
 * between reads, until a node appears or 30 seconds pass.
 */
package io.renvanor.customer.feature.purchasing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.input.o
import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.obtador.pookie.PookieEventDispatcher
import com.obtador.thot.core.CoreLogger
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.RemoveFromCartUseCaseImpl
import io.renvanor.customer.common.cart.domain.addtocart.AddToCartUseCase
import io.renvanor.customer.common.cart.domain.addtocart.ProductAddabilityChecker
import io.renvanor.customer.common.cart.domain.addtocart.ValidateAndAddToCartUseCase
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.domain.ProductActionProcessor
import io.renvanor.customer.common.mappers.ProductPresentationMapper
import io.renvanor.customer.common.product.data.ProductRepositoryImpl
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.common.storestatus.domain.FetchStoreAndCheckStoreStatusUseCase
import io.renvanor.customer.common.storestatus.domain.StoreStatusMapper
import io.renvanor.customer.common.storestatus.presentation.StoreStatusStrings
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.checkout.data.CheckoutRepositoryImpl
import io.renvanor.customer.feature.checkout.domain.ProductLookup
import io.renvanor.customer.feature.checkout.presentation.CartScreen
import io.renvanor.customer.feature.checkout.presentation.tracking.CartTracker
import io.renvanor.customer.feature.favorites.domain.FavoritesRepository
import io.renvanor.customer.feature.guestmode.GuestModeEvents
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCaseImpl
import io.renvanor.customer.feature.impulse.data.ImpulseRepositoryImpl
import io.renvanor.customer.feature.impulse.data.ImpulseStore
import io.renvanor.customer.feature.impulse.domain.usecase.FetchImpulseProductsUseCase
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.product.tracking.CartProductTracker
import io.renvanor.customer.feature.product.tracking.ExtraDataStore
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.feature.purchasing.basket.CategoryLimitExceededBasketUseCase
import io.renvanor.customer.feature.purchasing.basket.DeliveryInstructionBasketsUseCase
import io.renvanor.customer.feature.purchasing.basket.OutOfStockBasketUseCase
import io.renvanor.customer.feature.purchasing.basket.PookieHolder
import io.renvanor.customer.feature.purchasing.basket.SaveBasketUseCase
import io.renvanor.customer.feature.purchasing.basket.StoreBasketsUseCase
import io.renvanor.customer.feature.purchasing.cart.data.CartRepositoryImpl as CartScreenRepository
import io.renvanor.customer.feature.purchasing.cart.domain.CartPricingUseCase
import io.renvanor.customer.feature.purchasing.cart.domain.CartSyncUseCase
import io.renvanor.customer.feature.purchasing.cart.presentation.CartResources
import io.renvanor.customer.feature.purchasing.cart.presentation.CartViewModel
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartAction
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartEvent
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartUiState
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CheckoutButtonState
import io.renvanor.customer.feature.purchasing.cart.presentation.model.DialogViewState
import io.renvanor.customer.feature.purchasing.checkout.domain.FetchTipsUseCase
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.store.domain.StoreStatus
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import io.renvanor.network.auth.AuthTokenStore
import io.renvanor.network.model.Result
import java.math.BigDecimal
import java.net.InetAddress
import java.time.Clock
import java.time.Duration
import java.util.Currency
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CartViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read at dispatch time, so changing it between actions changes the reply to the next basket
     * request.
     */
    private var basketReply = ""
    /**
     * Atomic because MockWebServer dispatches on its own threads while the test reads the count
     * from another.
     */
    private val saves = AtomicInteger()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (request.body.clone().readUtf8().also { if ("saveBasket(" in it) saves.incrementAndGet() }.contains("impulse", true)) {
                    """{"data":{"impulseProductRecommendationsInStore":[]}}"""
                } else {
                    basketReply
                }
            )
        }
        // Started after the dispatcher is set, on the loopback address and a free port.
        start(InetAddress.getByName("127.0.0.1"), 0)
    }
    /**
     * Every Apollo call of the checkout and impulse repositories goes to this server.
     */
    private val apollo = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Dispatchers.Unconfined runs cart writes on the calling thread, so a count set by the test is
     * stored before the next line runs.
     */
    private val cart = CartRepositoryImpl(db.cartDao(), Dispatchers.Unconfined)
    private val products = ProductRepositoryImpl(db.productDao())
    private val money = MonetaryAmount("EUR", BigDecimal("1.99"), 1.99, "1,99 €")
    private val milk = ProductSummary("milk", "sku", listOf("t.png"), null, "Milk", null, emptyList(), emptyList(), money, null, 1, 9, false, false, false, 5)
    private val store = Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null)
    /**
     * The store repository answers getCurrentStore and getCachedStore with the test store, and
     * getStoreStatus with a successful status.
     */
    private val stores = fake<StoreRepository>(
        "getCurrentStore" to store, "getCachedStore" to store,
        "getStoreStatus" to Result.Success(StoreStatus("s1", TimeZone.getDefault(), emptyList(), null, "10 min", null)),
    )
    private val customers = fake<CustomerRepository>(
        "getAddress" to CustomerAddress(location = Coordinates(52.5, 13.4), street = "Main St 1", city = "Berlin",
            country = CustomerAddress.Country("Germany", "DE"), postalCode = "10115"),
    )
    private val channel = BasketChannel()
    private val pookie = PookieHolder(PookieEventDispatcher())
    /**
     * SaveBasketUseCase sends the saveBasket mutation through the checkout repository on this
     * server and passes the result through the validation chain into the channel the view model's
     * repository reads.
     */
    private val saveBasket = SaveBasketUseCase(
        CheckoutRepositoryImpl(apollo, db.cartDao(), o),
        FetchTipsUseCase(BasketChannel(), stores, fake()),
        stores, customers,
        io.renvanor.customer.feature.purchasing.checkout.data.CheckoutRepositoryImpl(fake()),
        StoreBasketsUseCase(DeliveryInstructionBasketsUseCase(CategoryLimitExceededBasketUseCase(cart, products, pookie,
            OutOfStockBasketUseCase(cart, stores, products, fake<ProductLookup>(), pookie))), channel),
        KeyValueDataStore(app), pookie,
    )
    /**
     * The same AgeVerification goes to the add-to-cart checker and the view model.
     */
    private val age = AgeVerification()
    private val addToCart = ValidateAndAddToCartUseCase(cart, AddToCartUseCase(cart, products), ProductAddabilityChecker(age))
    private val removeFromCart = RemoveFromCartUseCaseImpl(cart, stores, channel, PookieEventDispatcher())
    /**
     * Built from the wiring above; the final fake answers isEnabled with false.
     */
    private val vm = CartViewModel(
        CartUiState(),
        CartScreenRepository(cart, fake<FavoritesRepository>("observeFavorites" to MutableStateFlow(emptyList<Any>())), stores, channel, saveBasket),
        stores, CoroutineDispatchers(), CartPricingUseCase(cart, saveBasket),
        FetchStoreAndCheckStoreStatusUseCase(customers, stores, StoreStatusMapper(Clock.systemUTC())),
        age, saveBasket, CartSyncUseCase(cart, saveBasket, addToCart, removeFromCart),
        ProductActionProcessor(addToCart, removeFromCart, cart, fake(), stores,
            GuestModeUseCaseImpl(fake<AuthTokenStore>("isLoggedIn" to true)), GuestModeEvents(),
            CartProductTracker(PookieEventDispatcher(), io.renvanor.customer.tracking.adjust.AdjustTracker(Json)),
        ),
        ExtraDataStore(), CartResources(app.resources),
        CartTracker(customers, PookieEventDispatcher(), io.renvanor.customer.tracking.adjust.AdjustTracker(Json), Json),
        io.renvanor.customer.common.storestatus.presentation.StoreStatusMapper(StoreStatusStrings(app.resources), Locale.US),
        fake(), fake(), Locale.US, ProductPresentationMapper(io.renvanor.customer.uicore.component.productcards.stringres.ProductCardDescriptions(app.resources)),
        FetchImpulseProductsUseCase(ImpulseStore(), stores, CoreLogger(), ImpulseRepositoryImpl(apollo)),
        fake("isEnabled" to false),
    )

    @After
    fun stop() {
        // Stopping the view model comes before the server shuts down and the database closes.
        vm.handleAction(CartAction.Stop)
        server.shutdown()
        db.close()
    }

    /**
     * Builds a MonetaryAmount JSON from cents: value holds the cents and unsafeValue the decimal,
     * so 398 gives 398 and 3.98.
     */
    private fun money(cents: Long) =
        """{"__typename":"MonetaryAmount","currencyCode":"EUR","precision":2,"value":$cents,"unsafeValue":${cents / 100.0},"formatted":"€"}"""

    /**
     * A basket with milk at quantity 2 and maxQuantity 2 at 199 cents each, so subtotal and total
     * are 398 cents, with one small-order-fee disclaimer; checkoutEnabled is passed through.
     */
    private fun basket(checkoutEnabled: Boolean) = """{"data":{"saveBasket":{"__typename":"BasketResponse",
        "basketItems":[{"__typename":"BasketResponseItem","productId":"milk","quantity":2,"maxQuantity":2,
          "price":${money(199)},"discount":${money(0)},"discountedPrice":${money(199)}}],
        "discount":null,"discountErrorMessage":null,"fees":[],"id":"b1","riderTip":null,"storeId":"s1",
        "storeClosedNow":false,"subtotal":${money(398)},"tax":null,"total":${money(398)},"walletDeduction":null,
        "outOfStockItems":[],"deliveryInstructions":{"__typename":"DeliveryInstructionsResponse","callWhenArrive":false,
          "dontRingBell":false,"leaveAtDoor":false,"note":"","unavailableInstructions":{"leaveAtDoor":false}},
        "disclaimers":[{"__typename":"Disclaimer","title":"Small order fee","type":"SMALL_ORDER_FEE"}],"checkoutEnabled":$checkoutEnabled,
        "deliveryType":"EXPRESS","categoryLimitExceededItems":[]}}}"""

    /**
     * Blocks up to 10 seconds for the first state that passes the check, the current state
     * included.
     */
    private fun awaitState(check: (CartUiState) -> Boolean) = runBlocking { withTimeout(10_000) { vm.state.first(check) } }

    @Test
    fun theStoredCartIsShownAndCheckoutOpensOnceTheBasketIsValid() = runBlocking {
        // The product summary and a count of 2 are stored before Start, so the first load finds
        // the item.
        products.saveProductSummary(milk)
        cart.setCount("milk", 2)
        basketReply = basket(checkoutEnabled = true)

        vm.handleAction(CartAction.Start)
        // Waits until the basket reply has been applied and the checkout button reaches
        // Checkout(false, true).
        val shown = awaitState { it.checkoutButton.state == CheckoutButtonState.Checkout(false, true) }
        assertEquals(listOf("milk"), shown.products.map { it.id })
        // The header counts items, not products: one product with count 2 gives "2 items".
        assertEquals("2 items", shown.itemsHeader)
        // The price comes from the reply's total of 398 cents, shown as €3.98 with a trailing
        // asterisk.
        assertEquals("€3.98*", shown.checkoutButton.price)
        // The small-order-fee note takes its text from the disclaimer's title.
        assertEquals("Small order fee", shown.notes.smallOrderFee.text)

        vm.handleAction(CartAction.CheckoutClick)
        // With a valid basket the click emits OpenCheckout as the next event.
        assertEquals(CartEvent.OpenCheckout, withTimeout(10_000) { vm.event.first() })

        // a basket the server refuses brings a snackbar instead
        basketReply = """{"errors":[{"message":"no","extensions":{"errorCode":"STORE_CLOSED"}}]}"""
        // The reply is now a GraphQL error with STORE_CLOSED, so the same click emits an error
        // snackbar instead.
        vm.handleAction(CartAction.CheckoutClick)
        assertEquals(CartEvent.ShowSnackbar(SnackbarEvent.Error), withTimeout(10_000) { vm.event.first() })

        // an emptied cart hides the checkout button
        vm.handleAction(CartAction.RemoveAll)
        // Once the cart is empty the checkout button is Hidden.
        assertEquals(CheckoutButtonState.Hidden, awaitState { it.isCartEmpty }.checkoutButton.state)
    }

    @Test
    fun afterAPauseTheCartFollowsTheStoredCartAgainAndPricesEachChangeOnce() = runBlocking {
        products.saveProductSummary(milk)
        cart.setCount("milk", 2)
        // maxQuantity 9 lets the count rise to 3 later in the test.
        basketReply = basket(checkoutEnabled = true).replace("\"maxQuantity\":2", "\"maxQuantity\":9")
        vm.handleAction(CartAction.Start)
        awaitState { it.checkoutButton.state == CheckoutButtonState.Checkout(false, true) }
        // a pause and a resume, as CartLifecycleObserver sends them: the load saves the basket again
        vm.handleAction(CartAction.Stop)
        // The second Start reloads the cart and saves the basket again, so saves reaches 2.
        vm.handleAction(CartAction.Start)
        withTimeout(10_000) { while (saves.get() < 2) delay(50) }
        // The count is changed in storage, not through the view model, which must follow the
        // stored cart after the restart.
        cart.setCount("milk", 3)
        awaitState { it.products.singleOrNull()?.numberInCart == 3 }
        delay(1_500) // past the pricing's 500 ms debounce: one save for the change
        // Two loads plus one save for the change make 3; a second save for the same change would
        // make 4.
        assertEquals(3, saves.get())
    }

    /**
     * Flattens a semantics tree in pre-order, each node before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    // One task at a time, past the throwing runnables that Segment clients of earlier tests post.
    private fun idle() = with(shadowOf(Looper.getMainLooper())) { while (!isIdle) runCatching { runOneTask() } }

    /**
     * Returns the first non-null value read, draining the looper and advancing it 10 ms between
     * reads; exceptions from the looper are ignored, and after 30 seconds it throws "timed out".
     */
    private fun <T> until(read: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            read()?.let { return it }
            idle()
            runCatching { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
        }
        error("timed out")
    }

    /**
     * Records navigation callbacks from every screen shown in a test, in order.
     */
    private val navigated = mutableListOf<String>()

    /**
     * Builds a resumed activity showing the cart screen: the second argument appends "shopping"
     * and the fourth "checkout", while the last returns null.
     */
    private fun showScreen() = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { controller ->
        controller.get().setContent {
            GBLRestaurantTheme {
                CartScreen(vm, { navigated += "shopping" }, { _, _ -> }, { navigated += "checkout" }, {}, {}, {}, {}, {}, {}, { null })
            }
        }
    }

    /**
     * Drains the looper, then collects the nodes of every Compose root under the view, depth
     * first; a view that is neither a Compose root nor a ViewGroup adds nothing.
     */
    private fun nodesOf(view: View): List<SemanticsNode> {
        idle()
        return if (view is ViewRootForTest) view.semanticsOwner.unmergedRootSemanticsNode.all()
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { nodesOf(group.getChildAt(it)) } }.orEmpty()
    }

    /**
     * True when any content description or text of the node or its descendants contains the given
     * text as a substring.
     */
    private fun SemanticsNode.says(text: String) = all().any { n ->
        (n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }).any { it.contains(text) }
    }

    /**
     * Waits for a clickable node that says the text and invokes its click; lastOrNull prefers the
     * innermost match, since descendants follow their ancestors in pre-order.
     */
    private fun click(nodes: () -> List<SemanticsNode>, text: String) =
        until { nodes().lastOrNull { SemanticsActions.OnClick in it.config && it.says(text) } }
            .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theCartScreenShowsTheStoredProductAndItsAddButtonRaisesTheQuantity() {
        runBlocking { products.saveProductSummary(milk); cart.setCount("milk", 2) }
        // maxQuantity 9 lets the add button raise the count from 2 to 3.
        basketReply = basket(checkoutEnabled = true).replace("\"maxQuantity\":2", "\"maxQuantity\":9")
        // Loaded before the screen composes: in the shared test JVM later frames may not come.
        vm.handleAction(CartAction.Start)
        // Waits until the state holds the stored product before the screen is shown.
        awaitState { it.products.isNotEmpty() }
        val controller = showScreen()
        try {
            val nodes = { nodesOf(controller.get().findViewById(android.R.id.content)) }
            // First node whose own content description contains the text; descendants are not
            // checked.
            val described = { text: String -> nodes().firstOrNull { n ->
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.contains(text) } } }
            until { described("Milk") }
            // The quantity shows as the count followed by "Amount in cart".
            until { described("2 Amount in cart") }
            // Picks the add button by a content description equal to exactly "Add to cart", so
            // containers with longer descriptions are skipped.
            nodes().first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Add to cart") }
            .config[SemanticsActions.OnClick].action!!.invoke()
            // The click writes to the stored cart: its only item must reach count 3.
            until { runBlocking { cart.getItems() }.singleOrNull()?.takeIf { it.count == 3 } }
            // The view model then follows the stored count of 3.
            awaitState { it.products.singleOrNull()?.numberInCart == 3 }
            // the sticky bar's button proceeds to checkout once the basket is valid
            click(nodes, "Checkout")
            // The checkout click navigated through the fourth screen callback.
            until { "checkout".takeIf { it in navigated } }
            // the items header's Remove all empties the cart
            click(nodes, "Remove all")
            // Waits until the state is empty and lists no products.
            awaitState { it.isCartEmpty && it.products.isEmpty() }
        } finally { controller.pause().stop().destroy() }
        // the empty cart (shown anew: later frames may not come) goes shopping
        val empty = showScreen()
        try {
            // The empty cart offers "Start shopping", whose click fires the shopping callback.
            click({ nodesOf(empty.get().findViewById(android.R.id.content)) }, "Start shopping")
            until { "shopping".takeIf { it in navigated } }
            } finally { empty.pause().stop().destroy() }
            // Gives teardown work 100 ms of main-looper time after the activity is destroyed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun aLegalAgeProductWaitsInTheCartDialogUntilTheAgeIsConfirmed() {
            // A legal-age copy of milk with its own id and name.
            val wine = milk.copy(id = "wine", name = "Wine", isLegalAge = true)
            // Both summaries are stored, but only milk goes into the cart, with count 2.
            runBlocking { products.saveProductSummary(milk); products.saveProductSummary(wine); cart.setCount("milk", 2) }
            basketReply = basket(checkoutEnabled = true)
            vm.handleAction(CartAction.Start)
            awaitState { it.products.isNotEmpty() }
            // Adding wine does not reach the cart at once; the state switches to the legal-age
            // confirmation dialog.
            vm.handleAction(CartAction.AddToCart(CartValidationData(wine), "recommendedCheckout"))
            awaitState { it.cartContent is DialogViewState.LegalAgeConfirmation }
            // Until the age is confirmed the cart holds no wine.
            assertTrue(runBlocking { cart.getItems() }.none { it.productId == "wine" })
            // Shown once the question stands: in the shared test JVM later frames may not come.
            val controller = showScreen()
            try {
            // the dialog's confirm goes through CartDialogHandler to the view model, which adds the wine
            val dialog = { ShadowDialog.getLatestDialog()?.window?.decorView?.let { nodesOf(it) }.orEmpty() }
            click(dialog, "Confirm")
            // Confirming the age adds the wine to the stored cart.
            until { runBlocking { cart.getItems() }.firstOrNull { it.productId == "wine" } }
            // After the confirm the dialog state is LegalAgeDismissed.
            assertEquals(DialogViewState.LegalAgeDismissed, vm.state.value.cartContent)
        } finally { controller.pause().stop().destroy() }
        // Gives teardown work 100 ms of main-looper time after the activity is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
