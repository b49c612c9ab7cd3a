/*
 * Wires a product-action processor from real cart, product and favorites repositories, using an
 * in-memory database and a mock GraphQL server. It checks add-to-cart and favorite toggling end to
 * end. Only the store repository and the token store are fakes, and the token store's isLoggedIn
 * answer decides whether the user counts as a guest. The guest processor and the logged-in
 * processor share the same cart and repositories, so both attempts are checked against the same
 * data.
 */
package io.renvanor.customer.common.domain

import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.CartItem
import io.renvanor.customer.common.cart.domain.RemoveFromCartUseCaseImpl
import io.renvanor.customer.common.cart.domain.addtocart.AddToCartUseCase
import io.renvanor.customer.common.cart.domain.addtocart.ProductAddabilityChecker
import io.renvanor.customer.common.cart.domain.addtocart.ValidateAndAddToCartUseCase
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.product.data.ProductRepositoryImpl
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.favorites.data.FavoritesRepositoryImpl
import io.renvanor.customer.feature.guestmode.GuestModeEvents
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCaseImpl
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.product.domain.model.Product
import io.renvanor.customer.feature.product.tracking.CartProductTracker
import io.renvanor.customer.feature.product.tracking.FavoritesTrackingMetaData
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.tracking.adjust.AdjustTracker
import io.renvanor.network.auth.AuthTokenStore
import java.math.BigDecimal
import java.net.InetAddress
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductActionProcessorTest {
    /**
     * In-memory, with main-thread queries allowed, because runBlocking calls the DAOs on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val cart = CartRepositoryImpl(db.cartDao(), Dispatchers.Unconfined)
    private val products = ProductRepositoryImpl(db.productDao())
    /**
     * Favorites talk to the mock server, so every favorite call needs a queued reply.
     */
    private val favorites = FavoritesRepositoryImpl(ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build())
    /**
     * The same fake is passed to the removal use case and to the processor; its getCurrentStore
     * answers with one fixed store.
     */
    private val store = fake<StoreRepository>(
        "getCurrentStore" to Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null),
    )

    /**
     * Builds a fresh processor on each call, differing only in the guest-mode answer. Cart,
     * products and favorites are shared fields, so state written through one processor is seen by
     * the next.
     */
    private fun processor(loggedIn: Boolean) = ProductActionProcessor(
        ValidateAndAddToCartUseCase(cart, AddToCartUseCase(cart, products), ProductAddabilityChecker(AgeVerification())),
        RemoveFromCartUseCaseImpl(cart, store, BasketChannel(), PookieEventDispatcher()),
        cart, favorites, store, GuestModeUseCaseImpl(fake<AuthTokenStore>("isLoggedIn" to loggedIn)), GuestModeEvents(),
        CartProductTracker(PookieEventDispatcher(), AdjustTracker(Json)),
    )

    @After
    fun close() {
        db.close()
        server.shutdown()
    }

    @Test
    fun addToCartStoresTheProductAndToggleFavoriteReachesTheServer() = runBlocking {
        val price = MonetaryAmount("EUR", BigDecimal("1.99"), 1.99, "1,99 €")
        val milk = ProductSummary("milk", "sku", listOf("t.png"), Product.Brand("b", "Farm"), "Milk", null,
            listOf(Product.Badge.Discount("10%")), listOf(Product.DietaryLabel.VEGAN), price,
            Product.DiscountInfo(MonetaryAmount("EUR", BigDecimal("2.29"), 2.29, "2,29 €"), "10%"), 2, 9, false, false, false, 5)
        // The map travels with the action as extra data; none of the checks here read it.
        val add = ProductAction.AddToCart(CartValidationData(milk), mapOf("source" to "test"))

        // guests are sent to sign-up and the cart stays empty
        processor(loggedIn = false).process(add)
        // The guest processor must leave the cart untouched.
        assertEquals(emptyList<CartItem>(), cart.getItems())

        val processor = processor(loggedIn = true)
        // The logged-in processor stores the cart line and also saves the product summary, both
        // checked below.
        processor.process(add)
        assertEquals(listOf(CartItem("milk", 2)), cart.getItems())
        // The summary read back must equal the one added, every field included.
        assertEquals(milk, products.getProductSummary("milk"))

        // Two replies are served in order: the toggle mutation first, then the favorites query.
        // The processor is expected to run that query afterwards, and its list becomes the
        // observed favorites.
        server.enqueue(MockResponse().setBody("""{"data":{"toggleFavoriteProduct":{"isFavorite":true}}}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"favoriteProductsInStore":[{"id":"milk"}]}}"""))
        processor.process(ProductAction.ToggleFavorite("milk", true, FavoritesTrackingMetaData("milk", "Milk", 1.99, null, true, "sku", "EUR"), "test"))
        // The first request taken is the toggle, and its body must name the product.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"productId\":\"milk\""))
        // value is read without waiting, so the favorites state must already hold the refreshed
        // list when process returns.
        assertEquals(listOf("milk"), favorites.observeFavorites().value.map { it.id })
    }
}
