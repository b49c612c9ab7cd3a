/*
 * Exercises basket validation and delivery-instruction saving over an in-memory Room cart and
 * product store. StoreBasketsUseCase wraps the delivery-instruction step, which wraps the
 * category-limit step, which wraps the out-of-stock step; a validated basket is published into a
 * BasketChannel that the tests read back. One test saves instructions through a GraphQL mutation
 * answered by a local MockWebServer and checks what reaches the channel. The other validates
 * baskets with out-of-stock items, then category limits, then neither, and checks the result type,
 * the cart's contents and the channel.
 */
package io.renvanor.customer.feature.purchasing

import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.CartItem
import io.renvanor.customer.common.product.data.ProductRepositoryImpl
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.checkout.domain.Basket
import io.renvanor.customer.feature.checkout.domain.BasketCategoryLimitExceeded
import io.renvanor.customer.feature.checkout.domain.BasketOutOfStockItem
import io.renvanor.customer.feature.checkout.domain.DeliveryInstructionsModel
import io.renvanor.customer.feature.checkout.domain.ProductLookup
import io.renvanor.customer.feature.checkout.domain.UnavailableDeliveryInstructions
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.feature.purchasing.basket.BasketResult
import io.renvanor.customer.feature.purchasing.basket.CategoryLimitExceededBasketUseCase
import io.renvanor.customer.feature.purchasing.basket.DeliveryInstructionBasketsUseCase
import io.renvanor.customer.feature.purchasing.basket.OutOfStockBasketUseCase
import io.renvanor.customer.feature.purchasing.basket.PookieHolder
import io.renvanor.customer.feature.purchasing.basket.StoreBasketsUseCase
import io.renvanor.customer.feature.purchasing.checkout.data.DeliveryInstructionsRepositoryImpl
import io.renvanor.customer.feature.purchasing.checkout.domain.SaveDeliveryInstructionsUseCase
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result
import java.math.BigDecimal
import java.net.InetAddress
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BasketValidationTest {
    /**
     * A fresh in-memory database per test instance, so each test starts with an empty cart and
     * product store.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Dispatchers.Unconfined runs the cart repository's work on the calling thread, so writes are
     * done before the next line of the test reads the cart.
     */
    private val cart = CartRepositoryImpl(db.cartDao(), Dispatchers.Unconfined)
    private val products = ProductRepositoryImpl(db.productDao())
    /**
     * A price of 1.99 EUR shared by the product and the basket's money fields.
     */
    private val money = MonetaryAmount("EUR", BigDecimal("1.99"), 1.99, "1,99 €")
    private val milk = ProductSummary("milk", "sku", listOf("t.png"), null, "Milk", null, emptyList(), emptyList(), money, null, 1, 9, false, false, false, 5)
    /**
     * Returned from the store repository's getCachedStore to the out-of-stock step.
     */
    private val store = Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null)
    private val channel = BasketChannel()
    private val pookie = PookieHolder(PookieEventDispatcher())
    /**
     * The product lookup in the innermost step answers fetchProducts with only the milk product.
     */
    private val validator = StoreBasketsUseCase(
        DeliveryInstructionBasketsUseCase(
            CategoryLimitExceededBasketUseCase(cart, products, pookie, OutOfStockBasketUseCase(
                cart, fake<StoreRepository>("getCachedStore" to store), products,
                fake<ProductLookup>("fetchProducts" to Result.Success(listOf(milk))), pookie,
            )),
        ),
        channel,
    )

    /**
     * By default the basket has no out-of-stock items and no category limits; the tests pass
     * either list to make one check fail.
     */
    private fun basket(outOfStock: List<BasketOutOfStockItem> = emptyList(), limits: List<BasketCategoryLimitExceeded> = emptyList()) =
        Basket("b1", "s1", false, emptyList(), money, null, null, emptyList(), null, money, null, null, outOfStock,
            DeliveryInstructionsModel(true, false, true, "", UnavailableDeliveryInstructions(false)), true, emptyList(), "DELIVERY", limits)

    @After
    fun close() = db.close()

    @Test
    fun savedInstructionsReachTheBasketWithoutAnUnavailableLeaveAtDoor() = runBlocking {
        // A server only this test uses, shut down at its end.
        val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
        // The reply sets leaveAtDoor true but also lists leave-at-door under
        // unavailableInstructions, so the saved instructions below must come back with leaveAtDoor
        // false.
        server.enqueue(MockResponse().setBody("""{"data":{"saveDeliveryInstructions":{"__typename":"DeliveryInstructionsResponse",""" +
            """"callWhenArrive":false,"dontRingBell":true,"leaveAtDoor":true,"note":"gate","unavailableInstructions":{"leaveAtDoor":true}}}}"""))
        // The channel holds basket b1 before saving, so the use case has a basket whose
        // instructions it can replace.
        channel.saveBasket(basket())
        val save = SaveDeliveryInstructionsUseCase(DeliveryInstructionsRepositoryImpl(ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()), channel)

        // The cast throws ClassCastException, failing the test, if the save returns anything but
        // Success.
        val saved = (save("b1", false, true, true, "gate") as SaveDeliveryInstructionsUseCase.SaveResult.Success).deliveryInstructions
        assertFalse(saved.leaveAtDoor)
        // nextBasket gives the basket published after the save: the note from the reply is carried
        // over and leave-at-door stays off.
        with(channel.nextBasket()!!.deliveryInstructions) {
            assertEquals("gate", note)
            assertFalse(leaveAtDoor)
        }
        // The mutation's variables name the basket passed to the use case.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"basketId\":\"b1\""))
        server.shutdown()
    }

    @Test
    fun outOfStockItemsReturnToTheCartAndCategoryLimitsNameCartCounts() = runBlocking {
        // Milk reported out of stock with quantity 2 yields an OutOfStock result, and checkout is
        // blocked.
        val outOfStock = validator.validate(basket(outOfStock = listOf(BasketOutOfStockItem("milk", 2)))) as BasketResult.OutOfStock
        // Each removed product is labelled as its count, an x, and its name, so quantity 2 of Milk
        // reads "2x Milk".
        assertEquals(listOf("2x Milk"), outOfStock.removedProducts.map { it.nameAndInfo })
        assertFalse(outOfStock.canCheckout)
        // The cart was empty at the start of this test, so the out-of-stock step itself wrote milk
        // with count 2 into the cart.
        assertEquals(listOf(CartItem("milk", 2)), cart.getItems())
        // the rider calls on arrival, so the basket handed on does not leave the order at the door
        assertFalse(channel.basketChannel.replayCache.single().deliveryInstructions.leaveAtDoor)

        // The milk summary is stored so the category-limit step can name the cart's items from the
        // product store.
        products.saveProductSummary(milk)
        // A limit of 3 on milk makes the result CategoryLimitExceeded and carries that limit.
        val limited = validator.validate(basket(limits = listOf(BasketCategoryLimitExceeded(3, "milk")))) as BasketResult.CategoryLimitExceeded
        assertEquals(3, limited.limit)
        // The count 2 comes from the cart, which still holds the two milks the out-of-stock
        // validation put there.
        assertEquals(listOf("2x Milk"), limited.categoryLimitExceededItems.map { it.nameAndInfo })
        // With no out-of-stock items or limits, validation returns Success around an equal basket.
        assertEquals(BasketResult.Success(basket()), validator.validate(basket()))
    }
}
