/*
 * Tests the impulse sheet's view model. viewModel() builds it through
 * ImpulseViewModelProvider.createImpulseViewModel from an ImpulseStore preset with one product
 * "gum", a real cart over an in-memory Room database, and a ProductActionProcessor. The processor
 * gets fakes for the store, the auth token and, when given, the favourites. Tests send
 * ImpulseAction values through onAction and wait on uiState or actionFlow, or compose
 * ImpulseScreen in an activity and poll its semantics tree while idling the main looper. Screen
 * tests tear down the activity and drain the main looper before asserting, catching tasks that
 * throw.
 */
package io.renvanor.customer.feature.impulse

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
import com.obtador.pookie.PookieEventDispatcher
import com.obtador.thot.core.CoreLogger
import androidx.compose.foundation.text.selection.g
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.RemoveFromCartUseCaseImpl
import io.renvanor.customer.common.cart.domain.addtocart.AddToCartUseCase
import io.renvanor.customer.common.cart.domain.addtocart.ProductAddabilityChecker
import io.renvanor.customer.common.cart.domain.addtocart.ValidateAndAddToCartUseCase
import io.renvanor.customer.common.domain.ProductActionProcessor
import io.renvanor.customer.common.mappers.ProductPresentationMapper
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.common.ui.LegalAgeAction
import io.renvanor.customer.common.payments.domain.StoreStatusChecker
import io.renvanor.customer.common.product.data.ProductRepositoryImpl
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.favorites.data.FavoritesRepositoryImpl
import io.renvanor.customer.feature.favorites.domain.FavoriteProductId
import io.renvanor.customer.feature.favorites.domain.FavoritesRepository
import io.renvanor.customer.feature.guestmode.GuestModeEvents
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCaseImpl
import io.renvanor.customer.feature.impulse.data.ImpulseStore
import io.renvanor.customer.feature.impulse.di.ImpulseViewModelProvider
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseAction
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseSnackbarAction
import io.renvanor.customer.feature.impulse.presentation.view.ImpulseScreen
import io.renvanor.customer.feature.impulse.presentation.viewmodel.ImpulseViewModel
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
import io.renvanor.network.auth.AuthTokenStore
import java.math.BigDecimal
import java.time.Duration
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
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
class ImpulseViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Fresh in-memory database for each test instance, with main-thread queries allowed since
     * Robolectric runs tests on the main thread; closed after each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * The same AgeVerification instance goes to the add checker and to the view model.
     */
    private val age = AgeVerification()
    /**
     * Set by each viewModel() call so a test can wait on the processor's effects.
     */
    private lateinit var processor: ProductActionProcessor

    /**
     * legalAge marks gum as age-restricted. A non-null favourites list replaces the favourites
     * repository with a fake whose observeFavorites is a StateFlow of that list. null keeps
     * FavoritesRepositoryImpl aimed at api.
     */
    private fun viewModel(legalAge: Boolean = false, favourites: List<FavoriteProductId>? = null, api: String = "http://localhost/graphql"): ImpulseViewModel {
        // Unconfined runs the cart repository's work on the calling thread until its first
        // suspension.
        val cart = CartRepositoryImpl(db.cartDao(), Dispatchers.Unconfined)
        val products = ProductRepositoryImpl(db.productDao())
        // The fake answers getCurrentStore with store s1.
        val store = fake<StoreRepository>("getCurrentStore" to
            Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null))
        processor = ProductActionProcessor(
            ValidateAndAddToCartUseCase(cart, AddToCartUseCase(cart, products), ProductAddabilityChecker(age)),
            RemoveFromCartUseCaseImpl(cart, store, BasketChannel(), PookieEventDispatcher()),
            cart, favourites?.let { fake<FavoritesRepository>("observeFavorites" to MutableStateFlow(it)) }
                ?: FavoritesRepositoryImpl(ApolloClient.Builder().serverUrl(api).build()), store,
            GuestModeUseCaseImpl(fake<AuthTokenStore>("isLoggedIn" to true)), GuestModeEvents(),
            CartProductTracker(PookieEventDispatcher(), AdjustTracker(Json)),
        )
        // Gum costs 0.99 EUR, formatted "0,99 €"; legalAge fills one of its three flags.
        val gum = ProductSummary("gum", "sku", emptyList(), null, "Gum", null, emptyList(), emptyList(),
            MonetaryAmount("EUR", BigDecimal("0.99"), 0.99, "0,99 €"), null, 1, 9, false, legalAge, false, 5)
        // Built the way the view-model factory builds it.
        return ImpulseViewModelProvider.createImpulseViewModel(
            ImpulseStore().apply { this.products = listOf(gum) }, processor, g(), store, age, ProductTrackingEncoder(Json),
            CoreLogger(), PookieEventDispatcher(), BasketChannel(), ProductPresentationMapper(ProductCardDescriptions(app.resources)),
            StoreStatusChecker(store), ExtraDataStore(),
        )
    }

    /** The sheet lists the stored impulse products; adding one puts it in the cart and readies checkout. */
    @Test
    fun addingAnImpulseProductReadiesCheckout(): Unit = runBlocking {
        val viewModel = viewModel()
        // Reload reads the products from the ImpulseStore given at construction.
        viewModel.onAction(ImpulseAction.Reload)
        val shown = withTimeout(5000) { viewModel.uiState.first { it.products.isNotEmpty() } }
        // Gum is listed with none in the cart, and checkout is not ready yet.
        assertEquals(listOf("gum" to 0), shown.products.map { it.id to it.productInCartCount })
        assertTrue(!shown.isButtonReadyForCheckout)

        viewModel.onAction(ImpulseAction.AddProduct("gum"))
        // Once the cart holds one gum, checkout is ready and tracking marks a product as added.
        val added = withTimeout(5000) { viewModel.uiState.first { it.isButtonReadyForCheckout } }
        assertEquals(1, added.products.single().productInCartCount)
        assertTrue(added.trackingMetaData.productAdded)

        // Refresh answers on actionFlow with SnackbarDismissed.
        viewModel.onAction(ImpulseAction.Refresh)
        assertEquals(ImpulseSnackbarAction.SnackbarDismissed, withTimeout(5000) { viewModel.actionFlow.first() })
    }

    /** The cards show the favourites; an age-restricted product asks through the legal-age dialog and is added once confirmed. */
    @Test
    fun anAgeRestrictedProductIsAddedOnceTheDialogIsConfirmed(): Unit = runBlocking {
        val viewModel = viewModel(legalAge = true, favourites = listOf(FavoriteProductId("gum")))
        viewModel.onAction(ImpulseAction.Reload)
        // The fake favourites list makes gum's card a favourite.
        assertTrue(withTimeout(5000) { viewModel.uiState.first { it.products.isNotEmpty() } }.products.single().isFavorite)
        // Waits until something collects the processor's effects, so the dialog effect of the add
        // below has a collector when emitted.
        withTimeout(5000) { processor.effects.subscriptionCount.first { it > 0 } }
        viewModel.onAction(ImpulseAction.AddProduct("gum"))
        // The add opens the legal-age dialog instead of adding.
        val dialog = withTimeout(5000) { viewModel.uiState.first { it.dialogState is DialogState.LegalAgeDialogState } }.dialogState
        // Confirming with the dialog's own validation data completes that add.
        viewModel.onAction(ImpulseAction.HandleDialogAction(LegalAgeAction.ConfirmLegalAge((dialog as DialogState.LegalAgeDialogState).cartValidationData)))
        // Both must hold in one state: checkout ready and the dialog hidden.
        withTimeout(5000) { viewModel.uiState.first { it.isButtonReadyForCheckout && it.dialogState == DialogState.Hidden } }
    }

    /**
     * Text and content-description values of this node and all its descendants, depth-first.
     */
    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + children.flatMap { it.texts() }

    /** The impulse sheet reloads through its view model and shows the offered product's card. */
    @Test
    fun theSheetShowsItsProducts() {
        val viewModel = viewModel()
        viewModel.onAction(ImpulseAction.Reload)
        // Waits for the loaded products on the test thread before the screen is built.
        runBlocking { withTimeout(5000) { viewModel.uiState.first { it.products.isNotEmpty() } } }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { GBLRestaurantTheme { ImpulseScreen(viewModel, {}, {}, {}, { _, _ -> }) } }
        // Compose's root view under android.R.id.content; its first child exposes the semantics
        // tree.
        val root = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        fun texts() = (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.texts()
        // Wall-clock limit of 20 seconds for the card to appear.
        val deadline = System.currentTimeMillis() + 20_000
        val looper = shadowOf(Looper.getMainLooper())
        // Loaded before the screen composes: in the shared test JVM later frames may not come.
        // runCatching: Segment clients of earlier tests post runnables to the main looper that throw here.
        while (texts().none { "Gum" in it } && System.currentTimeMillis() < deadline) runCatching { looper.idleFor(Duration.ofMillis(10)) }
        // Read before teardown, while the composed tree still exists.
        val shown = texts()
        // Destroys the activity, idles 100 ms, then runs every queued task so nothing left over
        // runs in a later test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        while (!looper.isIdle) runCatching { looper.runOneTask() }
        // The texts seen become the failure message.
        assertTrue(shown.toString(), shown.any { "Gum" in it })
    }

    /** A favourite whose answer the app can't read shows the connection error's text in the sheet. */
    @Test
    fun anUnreadFavouriteAnswerShowsTheConnectionError() {
        // The one queued answer gives toggleFavoriteProduct as null, which the app can't read.
        // With no favourites list, viewModel() keeps the real favourites repository aimed at this
        // server.
        val server = MockWebServer().apply { enqueue(MockResponse().setBody("""{"data":{"toggleFavoriteProduct":null}}""")) }
        val viewModel = viewModel(api = server.url("/graphql").toString())
        viewModel.onAction(ImpulseAction.Reload)
        runBlocking { withTimeout(5000) { viewModel.uiState.first { it.products.isNotEmpty() } } }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { GBLRestaurantTheme { ImpulseScreen(viewModel, {}, {}, {}, { _, _ -> }) } }
        val root = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        fun nodes() = all((root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        val looper = shadowOf(Looper.getMainLooper())
        // Content description the heart exposes, read from resources.
        val heart = app.getString(com.dravirel.getgoodys.R.string.common_favorite_button_description)
        // Clickable nodes whose own or descendant texts include the heart's description.
        fun hearts() = nodes().filter { SemanticsActions.OnClick in it.config && heart in it.texts() }
        val deadline = System.currentTimeMillis() + 20_000
        while (hearts().isEmpty() && System.currentTimeMillis() < deadline) runCatching { looper.idleFor(Duration.ofMillis(10)) }
        // last() takes the final match in depth-first order, after any clickable ancestor that
        // also contains the description.
        hearts().last().config[SemanticsActions.OnClick].action!!.invoke()
        val error = app.getString(com.dravirel.getgoodys.R.string.common_error_connection)
        // every text shown on the way, as the snackbar goes again after its time
        val seen = mutableSetOf<String>()
        // Each pass idles 10 ms, then adds every text under the root, until the error text appears
        // or the deadline passes.
        while (error !in seen && System.currentTimeMillis() < deadline) { runCatching { looper.idleFor(Duration.ofMillis(10)) }; seen += nodes().first().texts() }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        while (!looper.isIdle) runCatching { looper.runOneTask() }
        server.shutdown()
        // Fails with every text seen as its message.
        assertTrue(seen.toString(), error in seen)
    }
}
