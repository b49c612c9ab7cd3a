/*
 * Tests CategoriesRepositoryImpl.getCategoryDetails against a local MockWebServer, once with a
 * category body and once with a 500. The StoreRepository fake answers getCurrentStore with store
 * s1, and that store's id is expected in the request variables. Each response is queued before the
 * call that consumes it.
 */
package io.renvanor.customer.feature.categorydetails

import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.feature.categorydetails.data.CategoriesRepositoryImpl
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result
import java.net.InetAddress
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CategoryDetailsRepositoryTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    /**
     * Only the id "s1" is checked, in the request body sent for the category.
     */
    private val store = Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null)

    @After
    fun stop() = server.shutdown()

    /**
     * Builds one SellableProduct JSON object with every field the response parser reads. Only id,
     * sku and name vary.
     */
    private fun product(id: String, name: String) = """{"__typename":"SellableProduct","id":"$id","sku":"$id","thumbnails":[],
        "brand":null,"name":"$name","caption":null,"badges":[],"information":null,"price":{"__typename":"MonetaryAmount",
        "currencyCode":"EUR","precision":2,"value":199,"unsafeValue":1.99,"formatted":"€1.99"},"discountInfo":null,"minQuantity":1,
        "maxQuantity":10,"isOutOfStock":false,"isLegalAge":false,"isExcludedFromPromotion":false,"onHand":5}"""

    @Test
    fun listsTheCategorysProductsBySubCategory() = runBlocking {
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        // The CustomerRepository fake gets no configured answers. The category lookup is driven by
        // the store alone.
        val repository = CategoriesRepositoryImpl(client, fake<CustomerRepository>(), fake<StoreRepository>("getCurrentStore" to store))
        server.enqueue(MockResponse().setBody("""{"data":{"categoryInStore":{"id":"c1","name":"Dairy","subCategories":[
            {"id":"sc1","name":"Milk","products":[${product("p1", "Whole milk")},${product("p2", "Oat milk")}]},
            {"id":"sc2","name":"Cheese","products":[]}]}}}"""))
        // The cast makes an error result fail the test with a ClassCastException.
        val details = (repository.getCategoryDetails("c1") as Result.Success).value
        // Sub-category order and product order from the response are kept, and a sub-category with
        // no products maps to an empty list.
        assertEquals(listOf("Milk" to listOf("Whole milk", "Oat milk"), "Cheese" to emptyList<String>()),
            details.subCategories.map { sub -> sub.name to sub.products.map { it.name } })
        // The request variables carry the current store's id.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"storeId\":\"s1\""))

        // An HTTP 500 comes back as Result.Error and is not thrown.
        server.enqueue(MockResponse().setResponseCode(500))
        assertTrue(repository.getCategoryDetails("c1") is Result.Error)
    }
}
