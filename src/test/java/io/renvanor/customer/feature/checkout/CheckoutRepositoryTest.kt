/*
 * Tests the checkout data layer. CheckoutRepositoryImpl turns cart rows into basket items, sends
 * them through saveBasket, maps the basket response and turns GraphQL errors into failures, and
 * ProductRepositoryImpl fetches products by id. A local MockWebServer answers each request from
 * its queue. An in-memory Room database holds the cart, read by both CartRepositoryImpl and the
 * checkout repository through the same cart DAO.
 */
package io.renvanor.customer.feature.checkout

import androidx.compose.ui.text.input.o
import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.checkout.data.ApplyPromoResult
import io.renvanor.customer.feature.checkout.data.CheckoutRepositoryImpl
import io.renvanor.customer.feature.checkout.data.ProductRepositoryImpl
import io.renvanor.customer.feature.product.domain.model.Product
import io.renvanor.customer.feature.checkout.domain.BasketRequestItem
import io.renvanor.customer.feature.checkout.domain.CheckoutPhase
import io.renvanor.graphql.type.ApplyPromoCodeInput
import io.renvanor.network.model.Result
import java.math.BigDecimal
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
class CheckoutRepositoryTest {
    /**
     * Started in its initializer, ahead of the checkout field that reads its URL.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val cart = CartRepositoryImpl(db.cartDao(), Dispatchers.Unconfined)
    /**
     * Reads the same cart DAO that cart writes, so counts set through cart show up in the basket
     * items flow.
     */
    private val checkout = CheckoutRepositoryImpl(
        ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build(), db.cartDao(), o
    )

    @After
    fun stop() {
        server.shutdown()
        db.close()
    }

    /**
     * value is in cents and unsafeValue is cents / 100.0. For example, money(350) gives value 350
     * and unsafeValue 3.5, read back as total 3.50 with precision 2.
     */
    private fun money(cents: Long) =
        """{"__typename":"MonetaryAmount","currencyCode":"EUR","precision":2,"value":$cents,"unsafeValue":${cents / 100.0},"formatted":"€"}"""

    @Test
    fun theCartIsPlacedAsABasketAndRefusalsAreFailures() = runBlocking {
        cart.setCount("milk", 2)
        // The flow's first emission maps each cart row to a BasketRequestItem.
        val items = checkout.basketRequestItemsFlow().first()
        assertEquals(listOf(BasketRequestItem("milk", 2)), items)

        server.enqueue(MockResponse().setBody("""{"data":{"saveBasket":{"__typename":"BasketResponse",
            "basketItems":[{"__typename":"BasketResponseItem","productId":"milk","quantity":2,"maxQuantity":null,
              "price":${money(150)},"discount":${money(0)},"discountedPrice":${money(150)}}],
            "discount":null,"discountErrorMessage":null,"fees":[],"id":"b1","riderTip":null,"storeId":"s1",
            "storeClosedNow":false,"subtotal":${money(300)},"tax":null,"total":${money(350)},"walletDeduction":null,
            "outOfStockItems":[],"deliveryInstructions":{"__typename":"DeliveryInstructionsResponse","callWhenArrive":false,
              "dontRingBell":true,"leaveAtDoor":false,"note":"","unavailableInstructions":{"leaveAtDoor":false}},
            "disclaimers":[],"checkoutEnabled":true,"deliveryType":"EXPRESS","categoryLimitExceededItems":[]}}}"""))
        // The cast fails the test if the basket comes back as an error.
        val basket = (checkout.placeOrder("s1", "d1", null, items, CheckoutPhase.CHECKOUT, GeoLocation(52.0, 4.0), "EXPRESS")
            as Result.Success).value
        assertEquals(BigDecimal("3.50"), basket.total.value)
        assertEquals(listOf("milk" to 2), basket.basketItems.map { it.productId to it.quantity })
        assertTrue(basket.deliveryInstructions.dontRingBell && basket.checkoutEnabled)
        // The request body carries the product id, the checkout phase name and the latitude.
        val sent = server.takeRequest().body.readUtf8()
        assertTrue(sent, sent.contains("\"productId\":\"milk\"") && sent.contains("CHECKOUT") && sent.contains("52.0"))

        // a basket the server refuses comes back as its error code
        server.enqueue(MockResponse().setBody("""{"errors":[{"message":"closed","extensions":{"errorCode":"STORE_CLOSED"}}]}"""))
        // A GraphQL error carrying an errorCode extension becomes Result.Error.HttpFail with that
        // code. Location and delivery type may be null.
        assertEquals("STORE_CLOSED", (checkout.placeOrder("s1", "d1", null, items, CheckoutPhase.CHECKOUT, null, null)
            as Result.Error.HttpFail).code)

        server.enqueue(MockResponse().setBody("""{"errors":[{"message":"no","extensions":{"errorCode":"PROMO_INVALID"}}]}"""))
        // A promo code the server rejects comes back as Failure and is not thrown.
        assertEquals(ApplyPromoResult.Failure, checkout.applyPromoCode(ApplyPromoCodeInput("b1", "BAD")))
    }

    @Test
    fun cartProductsAreFetchedByIdWithTheirDiscount() = runBlocking {
        val products = ProductRepositoryImpl(ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build())
        // An empty id list returns an empty success without a request, which the single recorded
        // request at the end confirms.
        assertEquals(Result.Success(emptyList<Any>()), products.fetchProducts("s1", emptyList(), false))
        server.enqueue(MockResponse().setBody("""{"data":{"productsInStore":[{"__typename":"SellableProduct","id":"milk",
            "sku":"M1","thumbnails":["t.png"],"brand":null,"name":"Milk","caption":null,"badges":["DISCOUNT"],
            "information":{"traits":["ORGANIC"]},"price":${money(120)},"discountInfo":{"__typename":"DiscountInfo",
            "originalPrice":${money(150)},"discount":"-20%"},"minQuantity":1,"maxQuantity":9,"isOutOfStock":false,
            "isLegalAge":false,"isExcludedFromPromotion":false,"onHand":4,"isBundle":false,"bundleProducts":[]}]}}"""))
        val milk = (products.fetchProducts("s1", listOf("milk"), true) as Result.Success).value.single()
        // value 120 with precision 2 reads back as 1.20.
        assertEquals(BigDecimal("1.20") to "M1", milk.price.value to milk.sku)
        // The DISCOUNT badge takes its text from discountInfo.discount.
        assertEquals(listOf(Product.Badge.Discount("-20%")), milk.badges)
        // The ORGANIC trait maps to DietaryLabel.BIO. With isBundle false, bundleProducts is null
        // even though the response has an empty list.
        assertEquals(listOf(Product.DietaryLabel.BIO) to null, milk.labels to milk.bundleProducts)
        assertEquals(1, server.requestCount)
    }
}
