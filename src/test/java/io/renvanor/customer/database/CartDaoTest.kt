package io.renvanor.customer.database

import androidx.room.Room
import io.renvanor.customer.database.model.CartItemEntity
import io.renvanor.customer.database.model.ProductEntity
import io.renvanor.customer.database.model.ProductItemEntity
import io.renvanor.customer.database.model.ProductItemEntityMonetaryAmount
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CartDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun addChangeQuantityAndRemove() = runBlocking {
        val cart = db.cartDao()
        assertNull(cart.getMaxIndex())
        cart.insert(CartItemEntity("a", 1, 2))
        cart.insert(CartItemEntity("b", 3, 1))
        cart.update(cart.getCartItemById("a")!!.withCount(5))
        assertEquals(listOf("b" to 3, "a" to 5), cart.observeCartOrdered().first().map { it.id to it.count })
        assertEquals(2, cart.getMaxIndex())

        cart.deleteById("b")
        cart.deleteById("unknown")
        assertNull(cart.getCartItemById("b"))
        assertEquals(listOf("a"), cart.observeCartOrdered().first().map { it.id })
    }

    @Test
    fun cartRowsCarryTheirStoredProduct() = runBlocking {
        val price = ProductItemEntityMonetaryAmount("EUR", 199, 2, 1.99, "1,99 €")
        val product = ProductItemEntity("p", "sku", emptyList(), null, "Milk", null, emptyList(), emptyList(), price,
            null, 1, 9, false, false, false, 4)
        db.productDao().upsert(ProductEntity("p", product))
        db.cartDao().insert(CartItemEntity("p", 2, 1))

        val row = db.cartDao().observeCart().first().single()
        assertEquals(2, row.cartItem.count)
        assertEquals(product, row.product.product)
        assertEquals(product, db.productDao().getById("p")!!.product)
    }
}
