package io.renvanor.customer.feature.home

import com.apollographql.apollo3.ApolloClient
import io.renvanor.common.cache.Cache
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.feature.home.data.HomeScreenRepositoryImpl
import io.renvanor.customer.feature.home.domain.BannerPreview
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.data.StoreRepositoryImpl
import io.renvanor.customer.store.domain.StoreDeliveryOffer
import io.renvanor.network.model.Result
import java.net.InetAddress
import java.time.LocalDateTime
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeRepositoryTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stop() = server.shutdown()

    @Test
    fun homeSectionsOfTheClosestStoreBecomeTheCurrentStore() = runBlocking {
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        val cache = object : Cache {
            val map = HashMap<String, Any?>()
            override fun clear() = map.clear()
            override fun remove(key: String) { map.remove(key) }
            override fun put(value: Any?, key: String) { map[key] = value }
            @Suppress("UNCHECKED_CAST")
            override fun <T> get(key: String): T? = map[key] as T?
        }
        val auth = AuthRepositoryImpl(client, KeyValueDataStore(RuntimeEnvironment.getApplication()))
        val stores = StoreRepositoryImpl(cache, client, StoreEvents(), auth)
        val home = HomeScreenRepositoryImpl(cache, client, stores, auth)

        server.enqueue(MockResponse().setBody("""{"data":{"closestProvisioningStore":{"__typename":"Store","id":"s1",
            "name":"Mitte","currencyCode":"EUR","countryIso":"DE","location":{"latitude":52.5,"longitude":13.4},
            "openHours":[{"closeTime":"23:00","dayOfWeek":5,"openTime":"08:00"}],"timeZone":"Europe/Berlin",
            "closed":{"status":"TEMPORARILY_CLOSED","until":"2024-03-01T23:30:00+01:00"},"promiseTime":"PT15M",
            "storeDeliveryOffers":{"charterEnabled":false,"formattedDeliveryTime":"15 min","deliveryOffers":[{"cost":
            {"__typename":"MonetaryAmount","currencyCode":"EUR","precision":2,"value":199,"unsafeValue":1.99,"formatted":"1,99 €"},
            "description":"d","enabled":true,"title":"Express","type":"EXPRESS"}]},
            "categories":[{"id":"c1","name":"Fruit","imageUrl":"https://img/c1"}],
            "banners":[{"id":"b1","media":{"address":"https://img/b1"},"title":"Deals","subtitle":null}],
            "productSections":[],"personalProductRecommendations":[]}}}"""))
        val sections = (home.fetchHomeScreenSections(GeoLocation(52.52, 13.40)).single() as Result.Success).value
        assertTrue(server.takeRequest().body.readUtf8().contains("HomeStoreQuery"))
        assertEquals("15 min" to 15.minutes, sections.deliveryEstimate to sections.promiseTime)
        assertEquals(listOf(BannerPreview("b1", "https://img/b1", "Deals", null)), sections.banners)
        assertEquals("Fruit", sections.categories.single().name)
        // a temporary closure is status 2, its end kept as wall-clock time
        assertEquals(2 to LocalDateTime.parse("2024-03-01T23:30"), sections.store.closed!!.let { it.status to it.until })
        assertEquals(sections.store, stores.getCurrentStore())
        assertEquals("EXPRESS", cache.get<List<StoreDeliveryOffer>>("STORE_DELIVERY_OFFERS")!!.single().type)

        // a failed request passes through and leaves the current store alone
        stores.clearCurrentStore()
        server.enqueue(MockResponse().setResponseCode(503))
        assertTrue(home.fetchHomeScreenSections(GeoLocation(0.0, 0.0)).single() is Result.Error)
        assertNull(stores.getCachedStore())
    }
}
