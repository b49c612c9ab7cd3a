/*
 * Runs SplashViewModel's launch sequence against real repositories backed by a local MockWebServer
 * that answers GraphQL, an in-memory Room database and the app's KeyValueDataStore. splash()
 * builds the whole dependency graph for one store, and next() sends Continue and waits for the
 * first SplashEvent. The test checks the route chosen with no stored tokens and then with both
 * tokens stored. The server's dispatcher answers onboardCustomer requests with a signed-in
 * customer and every other request with a GraphQL error. stop() releases the analytics client, the
 * server and the database after each test.
 */
package io.renvanor.customer.feature.onboarding

import android.location.Geocoder
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.google.android.libraries.places.api.Places
import com.obtador.pookie.PookieEventDispatcher
import com.obtador.thot.core.CoreLogger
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
import io.renvanor.customer.common.domain.EncryptionDataMigrationUseCase
import io.renvanor.customer.common.domain.PersistFcmTokenUseCase
import io.renvanor.customer.common.firebase.FcmPersistenceRepositoryImpl
import io.renvanor.customer.common.onboarding.StoreCustomerDataUseCase
import io.renvanor.customer.common.product.domain.ProductRepository
import io.renvanor.customer.customerrepository.data.CustomerRepositoryImpl
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.newchallenge.data.NewChallengeRepositoryImpl
import io.renvanor.customer.feature.newchallenge.domain.NewChallengeAvailableUseCase
import io.renvanor.customer.feature.newchallenge.domain.ShowChallengeSplashUseCase
import io.renvanor.customer.feature.newchallenge.newchallengeviewedrelay.ViewedRelay
import io.renvanor.customer.feature.newchallenge.tracking.PookieChallengeTracker
import io.renvanor.customer.feature.onboarding.splash.presentation.SplashAction
import io.renvanor.customer.feature.onboarding.splash.presentation.SplashEvent
import io.renvanor.customer.feature.onboarding.splash.presentation.SplashViewModel
import io.renvanor.customer.feature.profile.address.editaddress.domain.SaveAddressUseCase
import io.renvanor.customer.feature.checkout.domain.ProductLookup
import io.renvanor.customer.feature.purchasing.cart.domain.ClearCartUseCase
import io.renvanor.customer.feature.purchasing.product.domain.CartProductsMigrationUseCase
import io.renvanor.customer.feature.purchasing.product.domain.FetchAndSaveProductsFromCartInteractor
import io.renvanor.customer.migration.data.LegacyAccessTokenRepositoryImpl
import io.renvanor.customer.migration.domain.OcaMigrationUseCase
import io.renvanor.customer.migration.tracking.MigrationTrackerImpl
import io.renvanor.customer.navigation.Route
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.data.StoreRepositoryImpl
import io.renvanor.customer.tracking.UpdateSegmentDetailsUseCase
import io.renvanor.network.model.AppMetadata
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.util.Locale
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.MockWebServer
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
class SplashViewModelTest {
    /**
     * Bound to loopback on port 0, so the system picks a free port for each test instance's
     * server.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    /**
     * Also grants INTERNET to the Robolectric application before anything is built on it.
     */
    private val app = RuntimeEnvironment.getApplication().also { shadowOf(it).grantPermissions(android.Manifest.permission.INTERNET) }
    // Segment's client is shut down, so its worker posts nothing into the next test.
    private val analyticsClient = lazy { Analytics.Builder(app, "splash-test").build().apply { optOut(true) } }
    /**
     * Delegating to the Lazy keeps isInitialized available in stop(), so a test that never built
     * the client does not create one just to shut it down.
     */
    private val analytics by analyticsClient
    /**
     * allowMainThreadQueries lets DAO calls made on the Robolectric main thread pass Room's
     * main-thread check.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        if (analyticsClient.isInitialized()) analytics.shutdown()
        server.shutdown()
        db.close()
    }

    // The product stores are not reached with an empty cart (their implementations are not built yet).
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unused: $m") } as T

    /**
     * Builds a fresh view model over store. All its real parts share one Apollo client, pointed at
     * the mock server's /graphql path, and one in-memory database. ProductRepository and
     * ProductLookup are proxies that fail on any call.
     */
    private fun splash(store: KeyValueDataStore): SplashViewModel {
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        val auth = AuthRepositoryImpl(client, store)
        val customers = CustomerRepositoryImpl(client, db.settingsDao(), db.customerProfileDao())
        // One cache instance serves both the store repository and the challenge repository.
        val cache = StoreBackedCache(CacheConfig.storeCache)
        val stores = StoreRepositoryImpl(cache, client, StoreEvents(), auth)
        val segment = UpdateSegmentDetailsUseCase(customers, analytics,
            NotificationManagerCompat.from(app), com.braze.Braze.getInstance(app), stores)
        val addresses = AddressRepositoryImpl(client, GooglePlacesProviderImpl(Places.createClient(app), Geocoder(app), CoroutineDispatchers()))
        val defaultAddress = UpdateDefaultAddressUseCase(customers, segment)
        val fcm = PersistFcmTokenUseCase(FcmPersistenceRepositoryImpl(client), auth)
        val carts = CartRepositoryImpl(db.cartDao(), Dispatchers.IO)
        // Any call on this proxy fails with an error naming the method, which by the note above
        // the helper does not happen with an empty cart.
        val products = unused<ProductRepository>()
        val clearCart = ClearCartUseCase(carts, products, AgeVerification())
        val challenges = NewChallengeRepositoryImpl(client, store, cache, AppMetadata("1.0", false, Locale.US))
        val migration = OcaMigrationUseCase(store, auth, LegacyAccessTokenRepositoryImpl(client, store), addresses,
            StoreCustomerDataUseCase(auth, customers, segment, defaultAddress, fcm),
            SaveAddressUseCase(addresses, defaultAddress, carts, customers, clearCart, stores), MigrationTrackerImpl(PookieEventDispatcher()))
        val cartMigration = CartProductsMigrationUseCase(store, carts, CoreLogger(), FetchAndSaveProductsFromCartInteractor(
            customers, stores, carts, products, unused<ProductLookup>(), CoreLogger()), clearCart)
        // Each call gives the view model a new graph, so the second launch in the test starts from
        // nothing but what the data store and database hold.
        return SplashViewModel(CoroutineDispatchers(), auth, customers, challenges, ViewedRelay(), migration,
            EncryptionDataMigrationUseCase(app, store), fcm, cartMigration, segment,
            ShowChallengeSplashUseCase(challenges, NewChallengeAvailableUseCase(store, challenges, PookieChallengeTracker(PookieEventDispatcher()))))
    }

    // The launch sequence posts to the main looper (view-model scope, analytics), so it runs idle while waiting.
    private fun SplashViewModel.next(): SplashEvent {
        // Continue starts the launch sequence; the first event is then collected on a coroutine on
        // the Default dispatcher.
        onAction(SplashAction.Continue)
        // Collects off the main thread, bounded to 10 seconds, so the loop below can keep pumping
        // the main looper meanwhile.
        val event = CoroutineScope(Dispatchers.Default).async { withTimeout(10_000) { events.first() } }
        // Advances the main looper in 10 ms steps until the collector finishes; work posted to the
        // main thread runs only while the looper is advanced.
        while (!event.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // The deferred has already completed, so await returns the event at once or rethrows the
        // timeout.
        return runBlocking { event.await() }
    }

    @Test
    fun anAnonymousUserIsSentToWelcomeAndASignedInCustomerHome() {
        // The server knows no customer by the stored token, and signs the customer in by it.
        server.dispatcher = object : Dispatcher() {
            // A request whose body mentions onboardCustomer gets a customer with first name Ada
            // and the tokens a2 and r2; every other request gets a GraphQL error with null data.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                if (!request.body.readUtf8().contains("onboardCustomer")) """{"errors":[{"message":"no customer"}],"data":null}"""
                else """{"data":{"onboardCustomer":{"__typename":"OnboardCustomerResponse","accessToken":"a2","refreshToken":"r2",
                    "customer":{"userUid":"u1","phoneNumber":null,"firstName":"Ada","lastName":null,"email":null,"isSubscribe":null,
                    "isSurvey":null,"selectedAddress":null}}}}""")
        }
        val store = KeyValueDataStore(app)
        // The data store outlives a test: no tokens are left from an earlier one.
        runBlocking { store.remove<String>("access_token"); store.remove<String>("refresh_token") }
        // With neither token stored, the launch navigates to the onboarding welcome route.
        assertEquals(SplashEvent.Navigation(Route.OnboardingRoute.OnboardingWelcomeRoute.pattern.path), splash(store).next())

        // With both tokens stored, a fresh view model over the same store is expected to route to
        // the main screen, even though every non-onboarding query gets an error.
        runBlocking { store.put("access_token", "a1"); store.put("refresh_token", "r1") }
        assertEquals(SplashEvent.Navigation(Route.MainRoute.MainScreenRoute.pattern.path), splash(store).next())
    }
}
