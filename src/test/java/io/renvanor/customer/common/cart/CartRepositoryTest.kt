/*
 * Exercises the cart repository over an in-memory Room database: item counts, their order,
 * removal, and the joins with stored product rows that feed the local source. Each test gets a
 * fresh database, which close tears down afterwards. getLocalSource pairs a cart line with a
 * product row written through either the product DAO or the product repository.
 */
package io.renvanor.customer.common.cart

import androidx.room.Room
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.CartItem
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.product.data.ProductRepositoryImpl
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.database.model.ProductEntity
import io.renvanor.customer.database.model.ProductItemEntity
import io.renvanor.customer.database.model.ProductItemEntityBadge
import io.renvanor.customer.database.model.ProductItemEntityMonetaryAmount
import io.renvanor.customer.feature.product.domain.model.Product
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CartRepositoryTest {
    /**
     * Main-thread queries are allowed because runBlocking runs the DAO calls on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Unconfined runs the repository's coroutine work in the caller, so each call has finished
     * before the next line checks the result.
     */
    private val cart = CartRepositoryImpl(db.cartDao(), Dispatchers.Unconfined)

    @After
    fun close() = db.close()

    @Test
    fun addChangeQuantityRemoveKeepsTheOrderOfAdding() = runBlocking {
        // setCount on an item not yet in the cart is expected to add it, here with count 1.
        cart.setCount("milk", 1)
        cart.addToCart("bread", 2)
        // Adding to an existing item sums the counts (1 + 2 = 3) and keeps its first position, so
        // milk stays ahead of bread.
        cart.addToCart("milk", 2)
        assertEquals(listOf(CartItem("milk", 3), CartItem("bread", 2)), cart.getItems())

        cart.setCount("milk", 5)
        cart.decreaseProductQuantity("bread", 1)
        cart.addToCart("eggs", 6)
        // After the steps above, milk is set to 5, bread is 2 - 1 = 1, and eggs is appended last.
        assertEquals(listOf(CartItem("milk", 5), CartItem("bread", 1), CartItem("eggs", 6)), cart.getRemoteSource().first())

        // taking at least what the cart holds removes the item; an unknown id changes nothing
        cart.decreaseProductQuantity("milk", 7)
        cart.decreaseProductQuantity("unknown", 1)
        assertEquals(listOf("bread", "eggs"), cart.observe().first().map { it.productId })
        cart.clearCart()
        assertEquals(emptyList<CartItem>(), cart.getItems())
    }

    @Test
    fun localSourceCarriesTheStoredProductSummary() = runBlocking {
        // The assertion below expects the price value 1.99 from this stored amount.
        val price = ProductItemEntityMonetaryAmount("EUR", 199, 2, 1.99, "1,99 €")
        // The labels hold VEGAN and UNKNOWN, and the check below expects only VEGAN. A label name
        // with no matching DietaryLabel is therefore dropped when read back.
        db.productDao().upsert(ProductEntity("milk", ProductItemEntity("milk", "sku", listOf("t.png"), null, "Milk", null,
            listOf(ProductItemEntityBadge("DISCOUNT", "10%")), listOf("VEGAN", "UNKNOWN"), price, null, 1, 9, false, true, false, 4)))
        cart.addToCart("milk", 2)

        // single() fails unless exactly one cart line is joined with a product.
        val line = cart.getLocalSource().first().single()
        assertEquals(2, line.count)
        assertEquals(BigDecimal("1.99"), line.product.price.value)
        assertEquals(listOf(Product.Badge.Discount("10%")), line.product.badges)
        assertEquals(listOf(Product.DietaryLabel.VEGAN), line.product.labels)
    }

    @Test
    fun aStoredBundleKeepsItsBundleProducts() = runBlocking {
        val price = MonetaryAmount("EUR", BigDecimal("1.99"), 1.99, "1,99 €")
        val item = Product.BundleProduct("milk", 2, "Milk", null, price, Product.DiscountInfo(price, "10%"), listOf(Product.Badge.Discount("10%")), "t.png")
        // Starts from the default validation product and changes only its id and bundle fields, so
        // equality checks the whole summary round trip.
        val bundle = CartValidationData.DEFAULT.product.copy(id = "breakfast", isBundle = true, bundleProducts = listOf(item))
        ProductRepositoryImpl(db.productDao()).saveProductSummary(bundle)
        cart.addToCart("breakfast", 1)
        // The bundle read back must equal the saved one, including its bundle products.
        assertEquals(bundle, cart.getLocalSource().first().single().product)
    }
}
