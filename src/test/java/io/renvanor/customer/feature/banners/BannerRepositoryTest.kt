package io.renvanor.customer.feature.banners

import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.banners.data.BannerRepositoryImpl
import io.renvanor.customer.feature.banners.domain.Banner
import io.renvanor.customer.feature.banners.domain.BannerAction
import io.renvanor.customer.feature.banners.domain.Media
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
class BannerRepositoryTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stop() = server.shutdown()

    private fun banner(kind: String, extra: String) = MockResponse().setBody("""{"data":{"bannerInStore":{
        "__typename":"$kind","id":"b1","title":"Deals","subtitle":null,"description":"Cheap",
        "media":{"__typename":"ImageMedia","address":"https://img/b1"}$extra}}}""")

    @Test
    fun bannerDetailsWithProductsOrAction() = runBlocking {
        val banners = BannerRepositoryImpl(ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build())
        server.enqueue(banner("SellableProductsBanner", ""","products":[{"__typename":"SellableProduct","id":"p1",
            "sku":"S1","thumbnails":[],"brand":null,"name":"Milk","caption":null,"badges":[],"information":null,
            "price":{"__typename":"MonetaryAmount","currencyCode":"EUR","precision":2,"value":99,"unsafeValue":0.99,
            "formatted":"0,99 €"},"discountInfo":null,"minQuantity":1,"maxQuantity":5,"isOutOfStock":false,
            "isLegalAge":false,"isExcludedFromPromotion":false,"onHand":3}]"""))
        val products = (banners.fetchBanners("b1", "s1") as Result.Success).value as Banner.ProductsBanner
        assertEquals(Media.Image("https://img/b1") to listOf("Milk"), products.media to products.products.map { it.name })
        assertTrue(server.takeRequest().body.readUtf8().contains("\"bannerId\":\"b1\""))

        // a simple banner keeps its action only when label and link are both given
        server.enqueue(banner("SimpleBanner", ""","actionLabel":"Shop","actionUri":"exampleapp://home""""))
        server.enqueue(banner("SimpleBanner", ""","actionLabel":" ","actionUri":"exampleapp://home""""))
        assertEquals(BannerAction("Shop", "exampleapp://home"), ((banners.fetchBanners("b1", "s1") as Result.Success).value as Banner.SimpleBanner).action)
        assertEquals(null, ((banners.fetchBanners("b1", "s1") as Result.Success).value as Banner.SimpleBanner).action)
    }
}
