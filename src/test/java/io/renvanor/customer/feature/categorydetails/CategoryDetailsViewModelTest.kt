/*
 * Tests CategoryDetailsViewModel with real cart, product and favorites components over an
 * in-memory Room database, plus a local MockWebServer for GraphQL. viewModel() builds a
 * ProductActionProcessor and the view model around a single cart repository, a shared
 * AgeVerification and a proxy StoreRepository that can miss its first answer. enqueueCategory()
 * queues a favorites body and then a category body, and MockWebServer serves them in that order.
 * Most tests watch uiState, dialogState or selectionActions, or poll the cart table. One test
 * renders CategoryDetailsScreen under Robolectric and clicks through its semantics tree.
 */
package io.renvanor.customer.feature.categorydetails

import java.time.Duration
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
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.CartItem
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
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.categorydetails.data.CategoriesRepositoryImpl
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsAction
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsEffect
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsScreen
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsState
import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsViewModel
import io.renvanor.customer.feature.categorydetails.presentation.CategoryListItem
import io.renvanor.customer.feature.categorydetails.presentation.CollectionProductClickAdapter
import io.renvanor.customer.feature.categorydetails.tracking.CategoryTracker
import io.renvanor.customer.feature.favorites.data.FavoritesRepositoryImpl
import io.renvanor.customer.feature.guestmode.GuestModeEvents
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCaseImpl
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.product.tracking.CartProductTracker
import io.renvanor.customer.feature.product.tracking.ExtraDataStore
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.tracking.adjust.AdjustTracker
import io.renvanor.customer.uicore.theme.GBLRestaurantTheme
import io.renvanor.customer.uicore.component.productcards.stringres.ProductCardDescriptions
import io.renvanor.network.auth.AuthTokenStore
import java.net.InetAddress
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class CategoryDetailsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Room rejects queries on the main thread by default. Allowing them lets tests and Unconfined
     * coroutines call the DAOs from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun close() {
        db.close()
        server.shutdown()
    }

    /**
     * min becomes minQuantity and legalAge becomes isLegalAge. The name equals the id, so a card's
     * text contains the id.
     */
    private fun product(id: String, min: Int = 1, legalAge: Boolean = false) = """{"__typename":"SellableProduct","id":"$id","sku":"$id","thumbnails":[],"brand":null,
        "name":"$id","caption":null,"badges":[],"information":null,"price":{"__typename":"MonetaryAmount","currencyCode":"EUR",
        "precision":2,"value":199,"unsafeValue":1.99,"formatted":"€1.99"},"discountInfo":null,"minQuantity":$min,"maxQuantity":10,
        "isOutOfStock":false,"isLegalAge":$legalAge,"isExcludedFromPromotion":false,"onHand":5}"""

    /**
     * The same instance feeds the processor and the tests' assertions, so counts set here show up
     * in the view model's cards.
     */
    private val cart = CartRepositoryImpl(db.cartDao(), Dispatchers.Unconfined)

    /**
     * age is shared with the add checker and the view model. storeLate makes the first
     * getCurrentStore call return null.
     */
    private fun viewModel(age: AgeVerification = AgeVerification(), storeLate: Boolean = false): CategoryDetailsViewModel {
        val current = Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null)
        // A late store is missing at the first ask only.
        var missing = storeLate
        // A dynamic proxy in place of StoreRepository. getCurrentStore returns current unless
        // missing is set, and every call clears missing. Other methods return null. With storeLate
        // = true, the first call gives null and later calls give s1. With false, every call gives
        // s1.
        val store = java.lang.reflect.Proxy.newProxyInstance(StoreRepository::class.java.classLoader, arrayOf(StoreRepository::class.java)) { _, m, _ ->
            if (m.name == "getCurrentStore") current.takeUnless { missing }.also { missing = false } else null
        } as StoreRepository
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        val favorites = FavoritesRepositoryImpl(client)
        // ProductAddabilityChecker receives the same age object the view model gets, so a
        // confirmation through the view model unlocks the add path. The AuthTokenStore fake
        // reports a logged-in user.
        val processor = ProductActionProcessor(
            ValidateAndAddToCartUseCase(cart, AddToCartUseCase(cart, ProductRepositoryImpl(db.productDao())), ProductAddabilityChecker(age)),
            RemoveFromCartUseCaseImpl(cart, store, BasketChannel(), PookieEventDispatcher()), cart, favorites, store,
            GuestModeUseCaseImpl(fake<AuthTokenStore>("isLoggedIn" to true)), GuestModeEvents(),
            CartProductTracker(PookieEventDispatcher(), AdjustTracker(Json)),
        )
        // The store proxy reaches the repository, the processor and StoreStatusChecker, so a
        // single missing answer affects whichever of them asks first.
        return CategoryDetailsViewModel(
            CoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined), CategoriesRepositoryImpl(client, fake(), store),
            processor, store, age, CategoryTracker(PookieEventDispatcher()), ExtraDataStore(), StoreStatusChecker(store),
            ProductPresentationMapper(ProductCardDescriptions(app.resources)),
        )
    }

    /**
     * p1 has minimum quantity 2 and is legal-age only when asked. Sub-category sc1 holds p1 and
     * p2, and sc2 holds p3.
     */
    private fun enqueueCategory(legalAge: Boolean = false) {
        // Empty favorites are queued ahead of the category body. Responses are served in queue
        // order.
        server.enqueue(MockResponse().setBody("""{"data":{"favoriteProductsInStore":[]}}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"categoryInStore":{"id":"c1","name":"Dairy","subCategories":[
            {"id":"sc1","name":"Milk","products":[${product("p1", 2, legalAge)},${product("p2")}]},{"id":"sc2","name":"Cheese","products":[${product("p3")}]}]}}}"""))
    }

    /** A category shows its sub-categories' titles and products; clicking a title selects it and scrolls there. */
    @Test
    fun launchShowsTheCategoryAndASubCategoryClickSelectsIt(): Unit = runBlocking {
        val viewModel = viewModel()
        enqueueCategory()
        viewModel.processAction(CategoryDetailsAction.Launch("c1", "Dairy", "home", null))
        // Waits for the first Content state, with a 5-second limit.
        val content = withTimeout(5000) { viewModel.uiState.first { it is CategoryDetailsState.Content } } as CategoryDetailsState.Content
        // Each sub-category title is followed by its products, giving sc1, p1, p2, sc2, p3.
        // Position 3 is therefore sc2's title.
        assertEquals(listOf("sc1", "p1", "p2", "sc2", "p3"), content.categoryItems.map { it.id })
        assertTrue(content.categoryItems[3] is CategoryListItem.SubCategoryTitle)
        // The first slider title starts out selected.
        assertEquals(listOf("sc1" to true, "sc2" to false), content.subCategoriesSliderTitles.map { it.id to it.isSelected })

        // Index 1 is the second slider title, sc2. The effect carries that same 1, although sc2's
        // title sits at list position 3.
        viewModel.processAction(CategoryDetailsAction.SubCategoryClicked(1))
        assertEquals(CategoryDetailsEffect.ScrollToSubCategoryItem(1), withTimeout(5000) { viewModel.selectionActions.first() })
        // Read right after the effect arrives, with no wait: the selection has already moved to
        // the second title.
        val selected = viewModel.uiState.value as CategoryDetailsState.Content
        assertEquals(listOf(false, true), selected.subCategoriesSliderTitles.map { it.isSelected })
    }

    /** A store missing when the screen is made but there at its launch still shows the category. */
    @Test
    fun aStoreThatComesLateStillShowsTheCategory(): Unit = runBlocking {
        // The proxy misses only its first answer, so a state read right after construction is
        // Error. The launch then finds store s1.
        val viewModel = viewModel(storeLate = true)
        assertTrue(viewModel.uiState.value is CategoryDetailsState.Error)
        enqueueCategory()
        assertEquals(listOf("sc1", "p1", "p2", "sc2", "p3"), launchedContent(viewModel).categoryItems.map { it.id })
    }

    /** Only a confirmation verifies the customer's age; a refusal leaves it unverified. */
    @Test
    fun legalAgeIsVerifiedOnlyWhenConfirmed() {
        val age = AgeVerification()
        val viewModel = viewModel(age)
        // No network response is queued because only age verification is exercised. false leaves
        // it unverified.
        viewModel.processAction(CategoryDetailsAction.LegalAgeConfirmed("p1", false))
        assertFalse(age.isVerified())
        viewModel.processAction(CategoryDetailsAction.LegalAgeConfirmed("p1", true))
        assertTrue(age.isVerified())
    }

    /**
     * Callers must queue the category responses before calling this, because Launch requests them.
     */
    private suspend fun launchedContent(viewModel: CategoryDetailsViewModel): CategoryDetailsState.Content {
        viewModel.processAction(CategoryDetailsAction.Launch("c1", "Dairy", "home", null))
        return withTimeout(5000) { viewModel.uiState.first { it is CategoryDetailsState.Content } } as CategoryDetailsState.Content
    }

    /**
     * Throws if the state is not Content or the item at index is not a product. Index 1 is p1.
     */
    private fun CategoryDetailsState.card(index: Int) = ((this as CategoryDetailsState.Content).categoryItems[index] as CategoryListItem.Product).product

    /** A card follows the cart: the product added shows its count on its card. */
    @Test
    fun anAddedProductShowsItsCartCountOnItsCard(): Unit = runBlocking {
        val viewModel = viewModel()
        enqueueCategory()
        val p1 = launchedContent(viewModel).card(1)
        assertEquals(0, p1.numberInCart)
        // p1's minimum quantity is 2, so a single add is expected to put 2 pieces in the cart. The
        // wait watches the card until it shows 2.
        viewModel.processAction(CategoryDetailsAction.AddToCart(p1.cartValidationData))
        withTimeout(5000) { viewModel.uiState.first { it.card(1).numberInCart == 2 } }
    }

    /** Above the product's minimum quantity a remove takes one piece off; at the minimum the product leaves the cart. */
    @Test
    fun aRemoveTakesOnePieceOffAboveTheMinimumAndTheProductAtIt(): Unit = runBlocking {
        val viewModel = viewModel()
        enqueueCategory()
        val p1 = launchedContent(viewModel).card(1)
        // Puts 3 pieces in the cart directly, above p1's minimum of 2.
        cart.setCount("p1", 3)
        // With 3 pieces, above the minimum, one piece comes off and 2 remain.
        viewModel.processAction(CategoryDetailsAction.RemoveFromCart(p1.removeFromCartData))
        // Polls the cart table every 10 ms until it holds exactly p1 × 2.
        withTimeout(5000) { while (cart.getItems() != listOf(CartItem("p1", 2))) delay(10) }
        // Now at the minimum of 2, a remove takes p1 out of the cart entirely.
        viewModel.processAction(CategoryDetailsAction.RemoveFromCart(p1.removeFromCartData))
        withTimeout(5000) { while (cart.getItems().isNotEmpty()) delay(10) }
    }

    /** An age-restricted product asks for the customer's age first; confirming adds it. */
    @Test
    fun anAgeRestrictedProductAddsOnceTheAgeIsConfirmed(): Unit = runBlocking {
        val age = AgeVerification()
        val viewModel = viewModel(age)
        enqueueCategory(legalAge = true)
        // p1 is legal-age and age is unverified, so the add opens a dialog instead of writing to
        // the cart.
        viewModel.processAction(CategoryDetailsAction.AddToCart(launchedContent(viewModel).card(1).cartValidationData))
        val dialog = withTimeout(5000) { viewModel.dialogState.first { it is DialogState.LegalAgeDialogState } } as DialogState.LegalAgeDialogState
        // While the dialog is up, nothing has been added.
        assertTrue(cart.getItems().isEmpty())
        // Confirms using the cart data the dialog carries. Unconfined dispatch lets the dialog
        // state settle before the next line reads it.
        viewModel.processDialogAction(LegalAgeAction.ConfirmLegalAge(dialog.cartValidationData))
        assertEquals(DialogState.Hidden, viewModel.dialogState.value)
        assertTrue(age.isVerified())
        // The add itself may finish after the dialog closes, so the cart is polled for p1.
        withTimeout(5000) { while (cart.getItems().none { it.productId == "p1" }) delay(10) }
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * The category page shows its products, and adding one puts it in the cart; a product sold
     * from 2 pieces up tells so in a snackbar.
     */
    @Test
    fun theScreenShowsAProductAndAddsItToTheCart() {
        val viewModel = viewModel()
        enqueueCategory()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            GBLRestaurantTheme {
                // The product click adapter does nothing. The test only uses the add button.
                CategoryDetailsScreen(viewModel, CollectionProductClickAdapter { _, _ -> }, "c1", "Dairy", "home", {}, {}, { null })
            }
        }
        // Advances the main looper by 10 ms, then returns every semantics node of the composed
        // view root.
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            val root = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
            return (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        }
        // Repeats read until it returns non-null, for up to 30 seconds, then fails with "timed
        // out".
        fun <T> until(read: () -> T?): T {
            val end = System.currentTimeMillis() + 30_000
            while (System.currentTimeMillis() < end) read()?.let { return it }
            error("timed out")
        }
        // Waits for a text containing p1, which shows the category has loaded and rendered its
        // cards.
        until { nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "p1" in it.text } } }
        // p1 is the grid's first product, so its add button comes first.
        nodes().first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Add to cart") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The cart table is read inside runBlocking, and the loop waits until p1 is stored.
        until { runBlocking { cart.getItems() }.firstOrNull { it.productId == "p1" } }
        // Waits for a dismissable node whose subtree shows exactly "2", p1's minimum quantity, in
        // the snackbar.
        until {
            nodes().firstOrNull { SemanticsActions.Dismiss in it.config &&
                it.all().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "2" } } }
        }
        controller.pause().stop().destroy()
        // Advances the looper so work queued while tearing down can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Runs the frame the destroyed screen still had scheduled; a frame left pending stalls the next screen test.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
