package io.renvanor.customer.feature.purchasing

import io.renvanor.common.data.KeyValueDataStore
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
    @Test
    fun pendingOrderKeepsTheSkusOfBasketItemsAndTakesItsOrderIdLater() = runBlocking {
        val orders = PendingOrderRepositoryImpl(KeyValueDataStore(RuntimeEnvironment.getApplication()), Json)
        val price = MonetaryAmount("EUR", BigDecimal.ONE, 1.0, "1 €")
        orders.savePendingOrder(
            "b1", "c1", 12.5, 10.0, 3,
            listOf(BasketItem("milk", 2, price, null, null, null), BasketItem("gone", 1, price, null, null, null)),
            listOf(Items(2, "Milk", "u1", 1.0, "SKU-MILK", "", "m1", false, "milk")),
            "card", "", "EUR", "DELIVERY", "", true,
        )
        orders.updatePendingOrder("o1")

        val order = orders.getStoredPendingOrder()!!
        assertEquals("o1", order.orderId)
        assertEquals("""["SKU-MILK"]""", order.skuList)
        assertEquals("""[{"id":"SKU-MILK","quantity":2}]""", order.encodedContentList)
        orders.deletePendingOrder()
        assertNull(orders.getStoredPendingOrder())
    }
}
