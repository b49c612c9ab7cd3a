package io.renvanor.customer.feature.banners

import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.banners.data.BannerRepositoryImpl
import io.renvanor.customer.feature.banners.domain.Banner
import io.renvanor.customer.feature.banners.domain.BannerAction
import io.renvanor.customer.feature.banners.domain.Media
import io.renvanor.network.model.Result
import io.renvanor.common.cache.CacheConfig
import io.renvanor.common.cache.StoreBackedCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.CartRepository
import io.renvanor.customer.common.cart.domain.addtocart.AddToCartUseCase
import io.renvanor.customer.common.domain.ProductActionProcessor
import io.renvanor.customer.common.mappers.ProductPresentationMapper
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.feature.banners.tracking.BannerTracker
import io.renvanor.customer.feature.product.tracking.ExtraDataStore
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.data.StoreRepositoryImpl
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.uicore.component.productcards.stringres.ProductCardDescriptions
import com.obtador.pookie.PookieEventDispatcher
import java.lang.reflect.Proxy
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any? = { null }) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun theViewModelLoadsTheBannerOfTheCurrentStoreAndFailsWithoutOne() = runBlocking {
        val app = RuntimeEnvironment.getApplication().also { shadowOf(it).grantPermissions(android.Manifest.permission.INTERNET) }
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        val stores = StoreRepositoryImpl(StoreBackedCache(CacheConfig.storeCache), client, StoreEvents(), AuthRepositoryImpl(client, KeyValueDataStore(app)))
        val cart = proxy<CartRepository> { if (it == "getLocalSource") io.renvanor.customer.common.cart.data.CartProductsFlow(emptyFlow()) else null }
        // the analytics processor is not reached by loading
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        val viewModel = BannerViewModel(CoroutineDispatchers(), BannerRepositoryImpl(client), stores, AgeVerification(),
            unsafe.allocateInstance(ProductActionProcessor::class.java) as ProductActionProcessor, BannerTracker(PookieEventDispatcher()),
            ExtraDataStore(), proxy(), ProductPresentationMapper(ProductCardDescriptions(app.resources)), AddToCartUseCase(cart, proxy()), cart)

        stores.clearCurrentStore()
        viewModel.processAction(BannerScreenAction.Launch("b1"))
        assertEquals(BannerState.Error, viewModel.bannerStateFlow.value)

        stores.setCurrentStore(Store("s1", "Mitte", Currency.getInstance("EUR"), 3, GeoLocation(52.5, 13.4), TimeZone.getDefault(), emptyList(), null))
        server.enqueue(banner("SimpleBanner", ""","actionLabel":"Shop","actionUri":"exampleapp://home""""))
        viewModel.processAction(BannerScreenAction.Launch("b1"))
        val content = withTimeout(5_000) { viewModel.bannerStateFlow.first { it is BannerState.Content } } as BannerState.Content
        assertEquals("Deals" to "s1", content.banner.title to server.takeRequest().body.readUtf8().substringAfter("\"storeId\":\"").take(2))
    }
}
