package io.renvanor.customer.feature.seeall

import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.seeall.data.SimilarItemsDataSource
import io.renvanor.network.model.Result
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SeeAllRecommendationsTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stop() = server.shutdown()

    @Test
    fun complementaryRecommendationsOfTheCartProducts() = runBlocking {
        val source = SimilarItemsDataSource(ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build())
        server.enqueue(MockResponse().setBody("""{"data":{"productRecommendationsInStore":[{"__typename":"SellableProduct",
            "id":"p2","sku":"S2","thumbnails":["https://img/p2"],"brand":null,"name":"Oat milk","caption":"1 l",
            "badges":[],"information":null,"price":{"__typename":"MonetaryAmount","currencyCode":"EUR","precision":2,
            "value":199,"unsafeValue":1.99,"formatted":"1,99 €"},"discountInfo":null,"minQuantity":1,"maxQuantity":9,
            "isOutOfStock":false,"isLegalAge":false,"isExcludedFromPromotion":false,"onHand":4}]}}"""))

        val products = (source.fetchItems(arrayListOf("p1"), listOf("p1"), "s1", 2) as Result.Success).value
        assertEquals(listOf("p2" to "Oat milk"), products.map { it.id to it.name })
        assertEquals("1,99 €", products.single().price.formatted)
        val body = server.takeRequest().body.readUtf8()
        assertTrue(body, body.contains("COMPLEMENTARY") && body.contains("\"s1\""))
    }
}
