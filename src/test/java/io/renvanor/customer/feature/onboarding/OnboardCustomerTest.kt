/*
 * Runs OnboardCustomerUseCase end to end against a local MockWebServer, with real repositories
 * over an in-memory Room database and the key-value store. Each test instance builds its own
 * server, application and database, and stop tears them down after the test. The Segment client is
 * lazy, so it is created only when a test asks for it and shut down only in that case. The single
 * test queues a successful onboarding response and then an error response, in the order its two
 * calls consume them.
 */
package io.renvanor.customer.feature.onboarding

import android.location.Geocoder
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.google.android.libraries.places.api.Places
import com.segment.analytics.Analytics
import io.renvanor.common.cache.CacheConfig
import io.renvanor.common.cache.StoreBackedCache
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.address.data.AddressRepositoryImpl
import io.renvanor.customer.common.address.domain.UpdateDefaultAddressUseCase
import io.renvanor.customer.common.address.location.data.GooglePlacesProviderImpl
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.domain.PersistFcmTokenUseCase
import io.renvanor.customer.common.firebase.FcmPersistenceRepositoryImpl
import io.renvanor.customer.common.onboarding.StoreCustomerDataUseCase
import io.renvanor.customer.common.product.domain.ProductRepository
import io.renvanor.customer.customerrepository.data.CustomerRepositoryImpl
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.onboarding.common.domain.OnboardCustomerUseCase
import io.renvanor.customer.feature.onboarding.common.domain.OnboardCustomerUseCase.OnboardCustomerResult
import io.renvanor.customer.feature.profile.address.editaddress.domain.SaveAddressUseCase
import io.renvanor.customer.feature.purchasing.cart.domain.ClearCartUseCase
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.data.StoreRepositoryImpl
import io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase
import java.lang.reflect.Proxy
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardCustomerTest {
    /**
     * Bound to the loopback address with port 0, so the system picks a free port and each test
     * instance gets its own server.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    /**
     * INTERNET is granted on the shadowed application because the clients below open real sockets
     * to the local server.
     */
    private val app = RuntimeEnvironment.getApplication().also { shadowOf(it).grantPermissions(android.Manifest.permission.INTERNET) }
    /**
     * allowMainThreadQueries lets DAO calls run on the thread that executes the test body, as the
     * profile and address reads at the end do.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    // Segment's client is shut down, so its worker posts nothing into the next test.
    private val analytics = lazy { Analytics.Builder(app, "onboard-test").build().apply { optOut(true) } }

    @After
    fun stop() {
        // The isInitialized check keeps stop from building a Segment client only to shut it down.
        if (analytics.isInitialized()) analytics.value.shutdown()
        server.shutdown()
        db.close()
    }

    @Test
    fun theVerifiedTokenSignsTheCustomerInAndARefusalIsReported() = runBlocking {
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        val store = KeyValueDataStore(app)
        val auth = AuthRepositoryImpl(client, store)
        val customers = CustomerRepositoryImpl(client, db.settingsDao(), db.customerProfileDao())
        val stores = StoreRepositoryImpl(StoreBackedCache(CacheConfig.storeCache), client, StoreEvents(), auth)
        // Reading analytics.value here creates the Segment client, and with it the shutdown in
        // stop.
        val segment = UpdateSegmentDetailsUseCase(customers, analytics.value,
            NotificationManagerCompat.from(app), com.braze.Braze.getInstance(app), stores)
        val defaultAddress = UpdateDefaultAddressUseCase(customers, segment)
        val carts = CartRepositoryImpl(db.cartDao(), Dispatchers.IO)
        // Not reached: the signed-in customer's address is already selected.
        val products = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProductRepository::class.java)) { _, m, _ ->
            error("unused: $m") } as ProductRepository
        val onboard = OnboardCustomerUseCase(customers,
            StoreCustomerDataUseCase(auth, customers, segment, defaultAddress, PersistFcmTokenUseCase(FcmPersistenceRepositoryImpl(client), auth)),
            SaveAddressUseCase(AddressRepositoryImpl(client, GooglePlacesProviderImpl(Places.createClient(app), Geocoder(app), CoroutineDispatchers())),
                defaultAddress, carts, customers, ClearCartUseCase(carts, products, AgeVerification()), stores))

        // A successful response carrying both tokens, a customer profile and an address already
        // marked selected. The assertions after the call read each of these back from local
        // storage.
        server.enqueue(MockResponse().setBody("""{"data":{"onboardCustomer":{"__typename":"OnboardCustomerResponse",
            "accessToken":"a1","refreshToken":"r1","customer":{"userUid":"u1","phoneNumber":"+4915123456789","firstName":"Ada",
            "lastName":"Lovelace","email":"ada@example.org","isSubscribe":true,"isSurvey":false,"selectedAddress":{
            "__typename":"CustomerAddress","id":"ad1","dravirelCode":null,"label":"Home","street":"Torstr. 1","postalCode":"10115",
            "city":"Berlin","country":{"name":"Germany","iso":"DE"},"location":{"latitude":52.52,"longitude":13.4},
            "additionalInformation":null,"selected":true}}}}}"""))
        // Skipped is the result for this response. The lines that follow check what the call still
        // stored along the way.
        assertEquals(OnboardCustomerResult.Skipped, onboard.onboardCustomer("firebase-token"))
        // takeRequest returns the first recorded request, the onboarding mutation, and its body
        // must carry the token that was passed in.
        assertTrue(server.takeRequest().body.readUtf8().contains("firebase-token"))
        assertTrue(auth.isLoggedIn())
        assertEquals("Ada", customers.getCurrentProfile()!!.firstName)
        assertEquals("Home", customers.getAddress()!!.name)

        // A GraphQL error with null data. The failure message puts the errorCode extension in
        // brackets before the message text, giving "[INVALID_TOKEN] bad code".
        server.enqueue(MockResponse().setBody("""{"errors":[{"message":"bad code","extensions":{"errorCode":"INVALID_TOKEN"}}],"data":null}"""))
        assertEquals(OnboardCustomerResult.Failure("[INVALID_TOKEN] bad code"), onboard.onboardCustomer("wrong"))
    }
}
