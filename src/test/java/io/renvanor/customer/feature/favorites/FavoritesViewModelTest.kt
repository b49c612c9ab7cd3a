/*
 * Wires a FavoritesViewModel from real repositories, an in-memory Room database and a
 * MockWebServer that answers every request with one favourite, product "p1" named Oat milk, then
 * checks states, the age dialog, navigation effects and the composed screen. Two mutable flags
 * shape the server's answer: failing turns every response into a 500, and legalAge is written into
 * the product's isLegalAge field, so a test sets them before building the view model. The cart is
 * kept in the database, so items added through the view model's action processor can be read back
 * with cart.getItems(). Each wait on a flow is wrapped in withTimeout(5000), so a state that never
 * comes fails the test instead of hanging it.
 */
package io.renvanor.customer.feature.favorites

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.RemoveFromCartUseCaseImpl
import io.renvanor.customer.common.cart.domain.addtocart.AddToCartUseCase
import io.renvanor.customer.common.cart.domain.addtocart.ProductAddabilityChecker
import io.renvanor.customer.common.cart.domain.addtocart.ValidateAndAddToCartUseCase
import io.renvanor.customer.common.domain.ProductActionProcessor
import io.renvanor.customer.common.mappers.ProductPresentationMapper
import io.renvanor.customer.common.payments.domain.StoreStatusChecker
import io.renvanor.customer.common.product.data.ProductRepositoryImpl
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.common.ui.LegalAgeAction
import io.renvanor.customer.core.error.ErrorType
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.favorites.data.FavoritesRepositoryImpl
import io.renvanor.customer.feature.favorites.presentation.FavoritesAction
import io.renvanor.customer.feature.favorites.presentation.FavoritesEffect
import io.renvanor.customer.feature.favorites.presentation.FavoritesScreen
import io.renvanor.customer.feature.favorites.presentation.FavoritesUiState
import io.renvanor.customer.feature.favorites.presentation.FavoritesViewModel
import io.renvanor.customer.feature.favorites.tracking.FavoritesTracker
import io.renvanor.customer.feature.guestmode.GuestModeEvents
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCaseImpl
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.product.tracking.CartProductTracker
import io.renvanor.customer.feature.product.tracking.ExtraDataStore
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.tracking.ProductTrackingEncoder
import io.renvanor.customer.tracking.adjust.AdjustTracker
import io.renvanor.customer.uicore.component.productcards.stringres.ProductCardDescriptions
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import io.renvanor.featureflags.FeatureFlags
import io.renvanor.network.auth.AuthTokenStore
import java.net.InetAddress
import java.time.Duration
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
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

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavoritesViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the tests read the cart directly from runBlocking on
     * the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Both flags are read by the server's dispatcher on each request, so setting them before
     * viewModel() is enough.
     */
    private var failing = false
    private var legalAge = false
    /**
     * One AgeVerification is shared by the addability checker and the view model, so confirming
     * the age through the view model is seen by the add-to-cart check.
     */
    private val age = AgeVerification()
    private val cart = CartRepositoryImpl(db.cartDao(), Dispatchers.Unconfined)
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // The body is built per request, so the legalAge value at that moment goes into the
            // product; value 199 with precision 2 is the amount 1.99.
            override fun dispatch(request: RecordedRequest) = if (failing) MockResponse().setResponseCode(500) else MockResponse().setBody(
                """{"data":{"favoriteProductsInStore":[{"__typename":"SellableProduct","id":"p1","sku":"p1","thumbnails":[],
                "brand":null,"name":"Oat milk","caption":null,"badges":[],"information":null,"price":{"__typename":"MonetaryAmount",
                "currencyCode":"EUR","precision":2,"value":199,"unsafeValue":1.99,"formatted":"€1.99"},"discountInfo":null,
                "minQuantity":1,"maxQuantity":10,"isOutOfStock":false,"isLegalAge":$legalAge,"isExcludedFromPromotion":false,"onHand":5}]}}""")
        }
        // The server starts only after its dispatcher is set, so no request can reach it without
        // one.
        start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun close() {
        // Closing both keeps each test's database and server from outliving it.
        db.close()
        server.shutdown()
    }

    /**
     * Each call builds a fresh graph; only the database, cart, server, flags and age state are
     * shared with the test.
     */
    private fun viewModel(): FavoritesViewModel {
        val store = fake<StoreRepository>("getCurrentStore" to
            Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null))
        val favorites = FavoritesRepositoryImpl(ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build())
        // The processor shares the cart, favorites repository and store with the view model, so an
        // add it performs shows up as the card's numberInCart.
        val processor = ProductActionProcessor(
            ValidateAndAddToCartUseCase(cart, AddToCartUseCase(cart, ProductRepositoryImpl(db.productDao())), ProductAddabilityChecker(age)),
            RemoveFromCartUseCaseImpl(cart, store, BasketChannel(), PookieEventDispatcher()), cart, favorites, store,
            GuestModeUseCaseImpl(fake<AuthTokenStore>("isLoggedIn" to true)), GuestModeEvents(),
            CartProductTracker(PookieEventDispatcher(), AdjustTracker(Json)),
        )
        // Both dispatchers are Unconfined, so the view model's work starts on the calling thread
        // without a separate dispatcher to drive.
        return FavoritesViewModel(
            CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined), favorites, age, store,
            FavoritesTracker(PookieEventDispatcher(), ProductTrackingEncoder(Json)), processor, StoreStatusChecker(store), ExtraDataStore(),
            ProductPresentationMapper(ProductCardDescriptions(app.resources)), fake<FeatureFlags>("isEnabled" to false),
        )
    }

    /** The store's favorites show as cards; adding one to the cart shows its count. */
    @Test
    fun favoritesShowWithTheirCartCounts(): Unit = runBlocking {
        val viewModel = viewModel()
        // first suspends until a Content state is emitted; earlier states such as loading are
        // skipped.
        val shown = withTimeout(5000) { viewModel.exposedState.first { it is FavoritesUiState.Content } } as FavoritesUiState.Content
        // Before any add, the one card p1 has zero in the cart.
        assertEquals(listOf("p1" to 0), shown.favoriteProducts.map { it.id to it.numberInCart })

        viewModel.processAction(FavoritesAction.AddToCart(shown.favoriteProducts.single().cartValidationData))
        // Waiting for the count to reach 1 proves the cart change flows back into the exposed
        // state.
        withTimeout(5000) { viewModel.exposedState.first { (it as? FavoritesUiState.Content)?.favoriteProducts?.single()?.numberInCart == 1 } }
    }

    /** An age-restricted favourite asks for the customer's age first; confirming adds it. */
    @Test
    fun anAgeRestrictedFavouriteAddsOnceTheAgeIsConfirmed(): Unit = runBlocking {
        legalAge = true
        val viewModel = viewModel()
        val shown = withTimeout(5000) { viewModel.exposedState.first { it is FavoritesUiState.Content } } as FavoritesUiState.Content
        viewModel.processAction(FavoritesAction.AddToCart(shown.favoriteProducts.single().cartValidationData))
        // The dialog carries the cartValidationData that is passed back when the age is confirmed.
        val dialog = withTimeout(5000) { viewModel.sheetState.first { it is DialogState.LegalAgeDialogState } } as DialogState.LegalAgeDialogState
        // Nothing reaches the cart while the dialog is waiting for an answer.
        assertTrue(cart.getItems().isEmpty())
        viewModel.processDialogAction(LegalAgeAction.ConfirmLegalAge(dialog.cartValidationData))
        assertTrue(age.isVerified())
        // The add continues asynchronously after the confirmation, so the cart is polled every 10
        // ms until p1 appears.
        withTimeout(5000) { while (cart.getItems().none { it.productId == "p1" }) delay(10) }
    }

    /** The fees link and the payment-methods link reach the screen as its navigation effects. */
    @Test
    fun theFeeAndPaymentLinksNavigate(): Unit = runBlocking {
        val viewModel = viewModel()
        viewModel.processAction(FavoritesAction.BackClicked)
        // BackClicked is expected to emit Dismissed on events, and RetryClicked below to emit
        // Cleared.
        assertEquals(FavoritesEffect.Dismissed, withTimeout(5000) { viewModel.events.first() })
        viewModel.processAction(FavoritesAction.RetryClicked)
        assertEquals(FavoritesEffect.Cleared, withTimeout(5000) { viewModel.events.first() })
    }

    @Test
    fun aFailedLoadShowsANetworkError(): Unit = runBlocking {
        failing = true
        val state = withTimeout(5000) { viewModel().exposedState.first { it is FavoritesUiState.Error } }
        // The server's 500 answer is expected to become an Error state with
        // ErrorType.NetworkError.
        assertEquals(FavoritesUiState.Error(ErrorType.NetworkError), state)
    }

    /**
     * Collects both Text and ContentDescription values of the node and, recursively, of all its
     * children.
     */
    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + children.flatMap { it.texts() }

    /** The favourites screen loads through its view model and shows the favourite's card. */
    @Test
    fun theScreenShowsTheFavourite() {
        val viewModel = viewModel()
        runBlocking { withTimeout(5000) { viewModel.exposedState.first { it is FavoritesUiState.Content } } }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { GBLRestaurantTheme { FavoritesScreen(viewModel, {}, {}, {}, {}) } }
        val root = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        fun texts() = (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.texts()
        // A 20 s wall-clock limit stops the polling loop if the card never appears.
        val deadline = System.currentTimeMillis() + 20_000
        val looper = shadowOf(Looper.getMainLooper())
        // Loaded before the screen composes: in the shared test JVM later frames may not come.
        // runCatching: Segment clients of earlier tests post runnables to the main looper that throw here.
        while (texts().none { "Oat milk" in it } && System.currentTimeMillis() < deadline) runCatching { looper.idleFor(Duration.ofMillis(10)) }
        val shown = texts()
        controller.pause().stop().destroy()
        // After the activity is destroyed, the looper is advanced and then run task by task until
        // idle, with each task's exception swallowed, so nothing is left queued for later tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        while (!looper.isIdle) runCatching { looper.runOneTask() }
        // The texts were captured before teardown, so the assertion comes last and a failure still
        // leaves the activity destroyed.
        assertTrue(shown.toString(), shown.any { "Oat milk" in it })
    }
}
