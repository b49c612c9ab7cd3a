/*
 * Checks the store-status use case and the store repository against a mock GraphQL server. The
 * first test follows a closed store near the customer's address to an OpenAt result under a fixed
 * clock. It then covers a network failure after retries, and a customer rejected before any
 * request; the request counter shows which paths reach the server. The later tests use a
 * repository whose cache keeps nothing, and check that the current store changes only when it is
 * set or cleared.
 */
package io.renvanor.customer.common.storestatus

import com.apollographql.apollo3.ApolloClient
import io.renvanor.common.cache.Cache
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.storestatus.domain.FetchStoreAndCheckStoreStatusUseCase
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.common.storestatus.domain.OpenAt
import io.renvanor.customer.common.storestatus.domain.StoreStatusError
import io.renvanor.customer.common.storestatus.domain.StoreStatusMapper
import io.renvanor.customer.common.storestatus.domain.StoreStatusResult
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.data.StoreRepositoryImpl
import io.renvanor.customer.store.domain.Store
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.time.Clock
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoreStatusFetchTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stop() = server.shutdown()

    /**
     * A proxy CustomerRepository whose getAddress answers with the given address; every other
     * method answers null.
     */
    private fun customers(address: CustomerAddress?) = Proxy.newProxyInstance(
        CustomerRepository::class.java.classLoader, arrayOf(CustomerRepository::class.java)
    ) { _, method, _ -> if (method.name == "getAddress") address else null } as CustomerRepository

    @Test
    fun closedStoreNearTheAddressAndErrorPaths() = runBlocking {
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        // A map-backed cache, so a value the repository puts is there on the next get within this
        // test.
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
        // The fixed instant is 21:30 UTC, which is 22:30 in Berlin, where UTC+1 applies on that
        // day.
        val clock = Clock.fixed(Instant.parse("2024-03-01T21:30:00Z"), ZoneId.of("Europe/Berlin"))
        val address = CustomerAddress(location = Coordinates(52.52, 13.40), street = "Torstr. 1", city = "Berlin",
            country = CustomerAddress.Country("Germany", "DE"), postalCode = "10115")
        val useCase = FetchStoreAndCheckStoreStatusUseCase(customers(address), stores, StoreStatusMapper(clock))

        server.enqueue(MockResponse().setBody("""{"data":{"closestProvisioningStore":{"id":"s1","name":"Mitte",
            "timeZone":"Europe/Berlin","closed":{"status":"CLOSED","until":"2024-03-01T23:30:00+00:00"},
            "openHours":[{"closeTime":"23:00","dayOfWeek":5,"openTime":"08:00"}],"promiseTime":"PT15M",
            "storeDeliveryOffers":{"charterEnabled":false,"formattedDeliveryTime":"15 min"}}}}"""))
        // The closure ends at 23:30 UTC, which is 00:30 Berlin time on the day after the clock's
        // 22:30, hence OpenAt.Tomorrow at that local time.
        assertEquals(StoreStatusResult.Closed(false, OpenAt.Tomorrow(LocalDateTime.parse("2024-03-02T00:30"))), useCase.fetch())
        // The request carries the address's latitude, so the closest store is looked up from the
        // customer's location.
        assertTrue(server.takeRequest().body.readUtf8().contains("52.52"))

        // the server cannot be reached: three tries, then a network error
        repeat(3) { server.enqueue(MockResponse().setResponseCode(503)) }
        assertEquals(StoreStatusResult.Failure(StoreStatusError.NetworkError), useCase.fetch())
        // Four requests in all: the first fetch plus the three failing ones.
        assertEquals(4, server.requestCount)

        // Same address, but marked not deliverable; the expected failure is CustomerNotEligible.
        val undeliverable = FetchStoreAndCheckStoreStatusUseCase(customers(address.copy(isDeliverable = false)), stores, StoreStatusMapper(clock))
        assertEquals(StoreStatusResult.Failure(StoreStatusError.CustomerNotEligible), undeliverable.fetch())
        // The count stays at four, so this rejection happens before any request is sent.
        assertEquals(4, server.requestCount)
    }

    /**
     * The current store used by the two tests below.
     */
    private val mitte = Store("s1", "Mitte", Currency.getInstance("EUR"), 276, GeoLocation(52.52, 13.40), TimeZone.getTimeZone("Europe/Berlin"), emptyList(), null)

    // A store repository over this server whose cache keeps nothing (the current store stays in memory).
    private fun stores(events: StoreEvents = StoreEvents()): StoreRepositoryImpl {
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        // Every Cache call returns null, so get never finds anything.
        val cache = Proxy.newProxyInstance(Cache::class.java.classLoader, arrayOf(Cache::class.java)) { _, _, _ -> null } as Cache
        return StoreRepositoryImpl(cache, client, events, AuthRepositoryImpl(client, KeyValueDataStore(RuntimeEnvironment.getApplication())))
    }

    /** The status of another store near the address leaves the current store's hours and closure alone. */
    @Test
    fun anotherStoresStatusLeavesTheCurrentStore() = runBlocking {
        // Sets Mitte (s1) as current before asking for the status of store s2.
        val stores = stores().apply { setCurrentStore(mitte) }
        server.enqueue(MockResponse().setBody("""{"data":{"closestProvisioningStore":{"id":"s2","name":"Altona",
            "timeZone":"Europe/Berlin","closed":{"status":"CLOSED","until":null},
            "openHours":[{"closeTime":"22:00","dayOfWeek":5,"openTime":"09:00"}],"promiseTime":"PT15M",
            "storeDeliveryOffers":{"charterEnabled":false,"formattedDeliveryTime":"15 min"}}}}"""))
        // The reply describes a different store, closed with no end time and with other opening
        // hours.
        stores.getStoreStatus(53.55, 9.93, true)
        // The current store must still equal Mitte exactly, with none of s2's hours or closure
        // applied.
        assertEquals(mitte, stores.getCurrentStore())
    }

    /** Clearing the current store tells the selected-store stream that none is selected. */
    @Test
    fun clearingTheStoreSelectsNone() = runBlocking {
        val events = StoreEvents()
        // A store is set first, so clearing has something to remove.
        stores(events).apply { setCurrentStore(mitte) }.clearCurrentStore()
        // The stream's first value after clearing is an empty Optional.
        assertFalse(events.storeFlow.first().isPresent)
    }
}
