package io.renvanor.customer.feature.seeall

import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.common.bestsellers.data.BestsellersRepositoryImpl
import io.renvanor.customer.feature.search.data.SearchProductsDataSource
import io.renvanor.customer.feature.seeall.data.SeeAllDataSource
import io.renvanor.customer.feature.seeall.data.SimilarItemsDataSource
import io.renvanor.customer.feature.seeall.domain.SeeAllDataProvider
import io.renvanor.customer.feature.seeall.domain.SeeAllTitle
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

    private fun products(field: String) = MockResponse().setBody("""{"data":{"$field":[{"__typename":"SellableProduct",
        "id":"p2","sku":"S2","thumbnails":["https://img/p2"],"brand":null,"name":"Oat milk","caption":"1 l",
        "badges":[],"information":null,"price":{"__typename":"MonetaryAmount","currencyCode":"EUR","precision":2,
        "value":199,"unsafeValue":1.99,"formatted":"1,99 €"},"discountInfo":null,"minQuantity":1,"maxQuantity":9,
        "isOutOfStock":false,"isLegalAge":false,"isExcludedFromPromotion":false,"onHand":4}]}}""")

    @Test
    fun recommendationListsCarryTheirTitles() = runBlocking {
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        val provider = SeeAllDataProvider(SeeAllDataSource(client), SimilarItemsDataSource(client),
            SearchProductsDataSource(client), BestsellersRepositoryImpl(client))

        server.enqueue(products("productRecommendationsInStore"))
        val complementary = (provider.getProductRecommendations(arrayListOf("p1"), listOf("p1"), "s1", 2,
            SeeAllTitle.FeaturedTitle) as Result.Success).value
        assertEquals(SeeAllTitle.FeaturedTitle to listOf("Oat milk"), complementary.title to complementary.products.map { it.name })
        assertTrue(server.takeRequest().body.readUtf8().contains("COMPLEMENTARY"))

        server.enqueue(products("bestsellerProductRecommendationsInStore"))
        val bestSellers = (provider.getBestSellersRecommendations("s1") as Result.Success).value
        assertEquals(SeeAllTitle.BestSellersTitle to "1,99 €", bestSellers.title to bestSellers.products.single().price.formatted)
    }
}
