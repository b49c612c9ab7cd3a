package io.renvanor.customer.feature.home

import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.obtador.pookie.PookieEventDispatcher
import com.obtador.thot.core.CoreLogger
import com.segment.analytics.Analytics
import io.renvanor.common.cache.CacheConfig
import io.renvanor.common.cache.StoreBackedCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.bestsellers.data.BestsellersRepositoryImpl
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.cart.domain.CartProduct
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.common.storestatus.domain.FetchStoreAndCheckStoreStatusUseCase
import io.renvanor.customer.common.storestatus.presentation.StoreStatusMapper
import io.renvanor.customer.common.storestatus.presentation.StoreStatusStrings
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.core.monetary.MonetaryAmount
import io.renvanor.customer.customerrepository.data.CustomerRepositoryImpl
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.charterfeature.domain.CharterNewFeatureUseCase
import io.renvanor.customer.feature.home.domain.HomeRepository
import io.renvanor.customer.feature.home.domain.HomeScreenRepository
import io.renvanor.customer.feature.home.domain.HomeScreenSections
import io.renvanor.customer.feature.home.domain.ProductSection
import io.renvanor.customer.feature.home.presentation.homescreen.HomeResources
import io.renvanor.customer.feature.home.presentation.homescreen.HomeScreenAction
import io.renvanor.customer.feature.home.presentation.homescreen.HomeScreenViewModel
import io.renvanor.customer.feature.home.presentation.homescreen.SelectedSection
import io.renvanor.customer.feature.home.presentation.tracking.HomeTracker
import io.renvanor.customer.feature.onboarding.common.domain.SignInOutcome
import io.renvanor.customer.feature.product.tracking.ExtraDataStore
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.data.StoreRepositoryImpl
import io.renvanor.customer.store.domain.Store
import io.renvanor.network.model.Result
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.net.InetAddress
import java.time.Clock
import java.util.Currency
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration.Companion.minutes
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeScreenViewModelTest {
    private val app = RuntimeEnvironment.getApplication().also { shadowOf(it).grantPermissions(android.Manifest.permission.INTERNET) }
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(500)
        }
        start(InetAddress.getByName("127.0.0.1"), 0)
    }
    private val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any? = { null }) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @After
    fun close() {
        db.close()
        server.shutdown()
    }

    private fun product(id: String) = ProductSummary(id, "sku-$id", emptyList(), null, "P$id", null, emptyList(),
        emptyList(), MonetaryAmount("EUR", BigDecimal.ONE, 1.0, "1 €"), null, 1, 10, false, false, false, 10)

    @Test
    fun cartActionsReachTheCartAndAClickedProductIsTrackedWithItsIndexInTheLoadedSection() = runBlocking {
        val customers = CustomerRepositoryImpl(client, db.settingsDao(), db.customerProfileDao())
        customers.updateAddress(CustomerAddress(id = "a1", location = Coordinates(52.5, 13.4), street = "Torstr. 1",
            city = "Berlin", country = CustomerAddress.Country("Germany", "DE"), postalCode = "10115"))
        val cache = StoreBackedCache(CacheConfig.storeCache)
        val stores = StoreRepositoryImpl(cache, client, StoreEvents(), AuthRepositoryImpl(client, KeyValueDataStore(app)))
        val sections = HomeScreenSections(Store("s1", "Mitte", Currency.getInstance("EUR"), 3, GeoLocation(52.5, 13.4),
            TimeZone.getDefault(), emptyList(), null), "15 min", 15.minutes, emptyList(), emptyList(),
            listOf(ProductSection("sec", "Fruit", listOf(product("p1"), product("p2")))), emptyList(), persistentListOf(), emptyList())
        val home = object : HomeRepository {
            override suspend fun fetchHomeScreenSections(location: GeoLocation) = flowOf(Result.Success(sections))
        }
        val carts = CartRepositoryImpl(db.cartDao(), Dispatchers.IO)
        val extras = ExtraDataStore()
        val login = MutableSharedFlow<SignInOutcome>()
        val viewModel = HomeScreenViewModel(CoroutineDispatchers(), HomeScreenRepository(home), carts, stores, customers,
            AgeVerification(), proxy(), HomeTracker(PookieEventDispatcher()), extras,
            StoreStatusMapper(StoreStatusStrings(app.resources), Locale.US),
            io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase(customers, Analytics.Builder(app, "home-test").build().apply { optOut(true) },
                NotificationManagerCompat.from(app), com.braze.a.getInstance(app), stores),
            CoreLogger(), proxy(), proxy(),
            FetchStoreAndCheckStoreStatusUseCase(customers, stores,
                io.renvanor.customer.common.storestatus.domain.StoreStatusMapper(Clock.systemUTC())),
            proxy { if (it == "authState") login else null }, CharterNewFeatureUseCase(KeyValueDataStore(app), cache),
            HomeResources(app.resources), BestsellersRepositoryImpl(client), proxy { if (it == "isEnabled") false else null })

        val section = SelectedSection.ProductSection("sec", "home")
        viewModel.processAction(HomeScreenAction.AddToCart(CartProduct(product("p2"), 2), section))
        assertEquals(2, withTimeout(5_000) { carts.observe().first { it.isNotEmpty() } }.single().count)
        viewModel.processAction(HomeScreenAction.QuantityChanged("p2", false, section))
        withTimeout(5_000) { carts.observe().first { it.single().count == 1 } }

        // the index comes from the section the home load put in, once a cart action chose it
        viewModel.processAction(HomeScreenAction.ProductClicked("p2", "home", "sec"))
        withTimeout(5_000) { while (extras.getExtraData("home").isEmpty()) delay(20) }
        assertEquals(mapOf("productSectionId" to "sec", "index" to "1"), extras.getExtraData("home"))
    }
}
