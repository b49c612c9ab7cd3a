/*
 * Tests PendingOrderRepositoryImpl, which stores the pending order in a KeyValueDataStore as Json,
 * and PopulateOrderUseCase, which reads that order when an order is placed. save writes a pending
 * order for basket b1 with two basket items, but only milk has a matching entry in the item list,
 * and both tests depend on that mismatch.
 */
package io.renvanor.customer.feature.purchasing

import androidx.room.Room
import com.obtador.thot.core.CoreLogger
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.CartItem
import io.renvanor.customer.common.product.data.ProductRepositoryImpl
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.postorder.domain.repository.OrderDetailsRepository
import io.renvanor.customer.feature.purchasing.cart.domain.ClearCartUseCase
import io.renvanor.customer.feature.purchasing.checkout.data.TipRepository
import io.renvanor.customer.feature.purchasing.checkout.tracking.CheckoutTracker2
import io.renvanor.customer.feature.purchasing.order.domain.PopulateOrderUseCase
import io.renvanor.network.model.Result
import kotlinx.coroutines.Dispatchers
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.feature.checkout.domain.BasketItem
import io.renvanor.customer.feature.checkout.domain.model.Items
import io.renvanor.customer.feature.purchasing.order.data.PendingOrderRepositoryImpl
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PendingOrderRepositoryTest {
    private val orders = PendingOrderRepositoryImpl(KeyValueDataStore(RuntimeEnvironment.getApplication()), Json)
    private val price = MonetaryAmount("EUR", BigDecimal.ONE, 1.0, "1 €")

    /**
     * Arguments are positional. The basket id b1 is what populate must match later.
     */
    private suspend fun save() = orders.savePendingOrder(
            "b1", "c1", 12.5, 10.0, 3,
            listOf(BasketItem("milk", 2, price, null, null, null), BasketItem("gone", 1, price, null, null, null)),
            listOf(Items(2, "Milk", "u1", 1.0, "SKU-MILK", "", "m1", false, "milk")),
            "card", "", "EUR", "DELIVERY", "", true,
        )

    @Test
    fun pendingOrderKeepsTheSkusOfBasketItemsAndTakesItsOrderIdLater() = runBlocking {
        save()
        // The order id is attached after saving, not passed to save.
        orders.updatePendingOrder("o1")

        val order = orders.getStoredPendingOrder()!!
        assertEquals("o1", order.orderId)
        // Only milk has an item entry, so gone contributes no SKU.
        assertEquals("""["SKU-MILK"]""", order.skuList)
        // The quantity 2 comes from the milk basket item.
        assertEquals("""[{"id":"SKU-MILK","quantity":2}]""", order.encodedContentList)
        orders.deletePendingOrder()
        assertNull(orders.getStoredPendingOrder())
    }

    @Test
    fun placedOrderIsTrackedAndTheCartClearedOnceForItsBasket() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).allowMainThreadQueries().build()
        // Unconfined runs cart work in the calling coroutine, so reads right after a write see it.
        val cart = CartRepositoryImpl(db.cartDao(), Dispatchers.Unconfined)
        // The order-details lookup is made to answer UnknownError, so the use case must still
        // finish on that path.
        val populate = PopulateOrderUseCase(
            orders, ClearCartUseCase(cart, ProductRepositoryImpl(db.productDao()), AgeVerification()), fake<TipRepository>(),
            fake<CheckoutTracker2>(), fake<OrderDetailsRepository>("getOrderDetails" to Result.Error.UnknownError), CoreLogger(),
        )
        save()
        cart.addToCart("milk", 2)
        // A basket id other than b1 leaves the cart untouched.
        populate("o1", "other-basket", "test", "payments")
        assertEquals(listOf(CartItem("milk", 2)), cart.getItems())

        // The matching basket clears the cart, and the pending order keeps its id o1.
        populate("o1", "b1", "test", "payments")
        assertEquals(emptyList<CartItem>(), cart.getItems())
        assertEquals("o1", orders.getStoredPendingOrder()!!.orderId)
        cart.addToCart("bread", 1)
        // The same basket again leaves the new bread item in place, so the cart is cleared only
        // once for b1.
        populate("o1", "b1", "test", "payments")
        assertEquals(listOf(CartItem("bread", 1)), cart.getItems())
        db.close()
    }
}
