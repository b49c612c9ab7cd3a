/*
 * Runs HomeScreenRepositoryImpl and StoreRepositoryImpl against a local GraphQL backend that is
 * started in the test and closed after it. Both repositories share one map-backed Cache and one
 * AuthRepositoryImpl, so fetching home sections for a location also sets the current store and
 * puts its delivery offers in the cache. The test walks three locations: one inside a delivery
 * area, one whose store is temporarily closed, and one outside every area, which must give an
 * error and leave no cached store.
 */
package io.renvanor.customer.feature.home

import com.apollographql.apollo3.ApolloClient
import io.renvanor.backend.BackendStandIn
import io.renvanor.common.cache.Cache
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.mappers.ProductPresentationMapper
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.feature.home.data.HomeScreenRepositoryImpl
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.data.StoreRepositoryImpl
import io.renvanor.customer.store.domain.StoreDeliveryOffer
import io.renvanor.customer.uicore.component.productcards.stringres.ProductCardDescriptions
import io.renvanor.network.model.Result
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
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
    /**
     * Closed in stop after each test, whichever way the test ends.
     */
    private val backend = BackendStandIn()

    @After
    fun stop() = backend.close()

    @Test
    fun homeSectionsOfTheClosestStoreBecomeTheCurrentStore() = runBlocking {
        val client = ApolloClient.Builder().serverUrl(backend.start()).build()
        // A plain HashMap cache; get casts without checking, so a wrong type only fails where the
        // caller uses the value.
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

        // a guest in Berlin Mitte's delivery area gets that store's home
        val sections = (home.fetchHomeScreenSections(GeoLocation(52.529, 13.401)).single() as Result.Success).value
        assertEquals("Berlin Mitte" to 15.minutes, sections.store.name to sections.promiseTime)
        assertEquals("Fruit & Vegetables", sections.categories.first().name)
        assertEquals("Avocado Hass", sections.productSections.first().products.first().name)
        // The store behind the returned sections is now the store repository's current store.
        assertEquals(sections.store, stores.getCurrentStore())
        // the seed's featured eggs and sourdough, and only they, get featured cards
        val cards = ProductPresentationMapper(ProductCardDescriptions(RuntimeEnvironment.getApplication().resources))
        // distinct drops a product listed in several sections, so each featured product is counted
        // once; every product is mapped with the same arguments.
        assertEquals(listOf("eggs", "sourdough"), sections.productSections.flatMap { it.products }.distinct()
            .filter { cards.toPresentationModel(it, false, 0, false).isFeatured }.map { it.id })
        // The fetch also left the store's delivery offers in the shared cache under
        // STORE_DELIVERY_OFFERS, the first being EXPRESS.
        assertEquals("EXPRESS", cache.get<List<StoreDeliveryOffer>>("STORE_DELIVERY_OFFERS")!!.first().type)

        // a temporary closure is status 2
        assertEquals(2, (home.fetchHomeScreenSections(GeoLocation(53.55, 9.93)).single() as Result.Success).value.store.closed!!.status)

        // outside every delivery area the request fails and leaves the current store alone
        stores.clearCurrentStore()
        // The current store is cleared first, so the null below shows the failed fetch did not set
        // one.
        assertTrue(home.fetchHomeScreenSections(GeoLocation(0.0, 0.0)).single() is Result.Error)
        assertNull(stores.getCachedStore())
    }
}
