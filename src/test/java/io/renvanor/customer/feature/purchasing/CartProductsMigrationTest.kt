/*
 * Checks the migration that checks cart items against the product lookup, over an in-memory Room
 * cart and product store plus a KeyValueDataStore. The helper builds the use case anew for each
 * run, with the customer's address, a nearby store and a product lookup that answers with the
 * given result; ClearCartUseCase empties the cart when it is needed. The single test runs the
 * migration three times in order on the same storage, so its outcome depends on what earlier runs
 * recorded there.
 */
package io.renvanor.customer.feature.purchasing

import androidx.room.Room
import com.obtador.thot.core.CoreLogger
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.CartItem
import io.renvanor.customer.common.product.data.ProductRepositoryImpl
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.checkout.domain.ProductLookup
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.purchasing.cart.domain.ClearCartUseCase
import io.renvanor.customer.feature.purchasing.product.domain.CartProductsMigrationUseCase
import io.renvanor.customer.feature.purchasing.product.domain.FetchAndSaveProductsFromCartInteractor
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result
import java.math.BigDecimal
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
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
class CartProductsMigrationTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val cart = CartRepositoryImpl(db.cartDao(), Dispatchers.Unconfined)
    private val products = ProductRepositoryImpl(db.productDao())
    /**
     * The same storage object goes into every migration built in a test, so a record written by
     * one run is seen by the next.
     */
    private val storage = KeyValueDataStore(RuntimeEnvironment.getApplication())
    private val address = CustomerAddress(location = Coordinates(52.5, 13.4), street = "Main St 1", city = "Berlin",
        country = CustomerAddress.Country("Germany", "DE"), postalCode = "10115")
    private val store = Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(52.5, 13.4), TimeZone.getDefault(), emptyList(), null)
    /**
     * The only product the successful lookup returns.
     */
    private val milk = ProductSummary("milk", "sku", listOf("t.png"), null, "Milk", null, emptyList(), emptyList(),
        MonetaryAmount("EUR", BigDecimal("1.99"), 1.99, "1,99 €"), null, 1, 9, false, false, false, 5)

    /**
     * Each call builds a new use case around the given lookup result; the call site invokes it at
     * once with ().
     */
    private fun migration(lookup: Result<List<ProductSummary>>) = CartProductsMigrationUseCase(
        storage, cart, CoreLogger(),
        FetchAndSaveProductsFromCartInteractor(
            fake<CustomerRepository>("getAddress" to address), fake<StoreRepository>("findNearbyStores" to Result.Success(store)),
            cart, products, fake<ProductLookup>("fetchProducts" to lookup), CoreLogger(),
        ),
        ClearCartUseCase(cart, products, AgeVerification()),
    )

    @After
    fun close() = db.close()

    @Test
    fun failedFetchClearsTheCartAndSuccessStoresProductsOnce() = runBlocking {
        cart.addToCart("milk", 1)
        cart.addToCart("gone", 2)
        // The lookup fails with HttpFail, so both items leave the cart.
        migration(Result.Error.HttpFail("500"))()
        assertEquals(emptyList<CartItem>(), cart.getItems())

        // products the store no longer sells leave the cart; the rest are stored
        cart.addToCart("milk", 1)
        cart.addToCart("gone", 2)
        // The lookup returns only milk, so "gone" is dropped and milk keeps its count of 1.
        migration(Result.Success(listOf(milk)))()
        assertEquals(listOf(CartItem("milk", 1)), cart.getItems())
        // The summary from the lookup was written to the product store unchanged.
        assertEquals(milk, products.getProductSummary("milk"))

        // the migration is recorded as done, so a later failure no longer clears the cart
        migration(Result.Error.UnknownError)()
        // The cart still holds milk with count 1 after the failed run.
        assertEquals(listOf(CartItem("milk", 1)), cart.getItems())
    }
}
