/*
 * Builds a CustomerViewModel from real repositories over an in-memory Room database, a
 * KeyValueDataStore and an Apollo client aimed at localhost, with ignoring() proxies for
 * collaborators the tests don't exercise. The first test sends a failed refresh through
 * RefreshSignal into ForceLogoutChannel and expects the view model's events, a snackbar and
 * cleared tokens. The second test starts a Poller on the same AppStateRelayImpl the view model
 * publishes to, so app state actions reach it. JUnit builds the fields anew for each test, and
 * viewModel is lazy so a test can prepare state before it exists.
 */
package io.renvanor.customer

import android.content.Context
import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.ApolloStore
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.appstaterelay.AppState
import io.renvanor.customer.common.appstaterelay.AppStateRelayImpl
import io.renvanor.customer.common.appupdate.AppUpdateRepositoryImpl
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.domain.LogOutUseCase
import io.renvanor.customer.common.poller.Poller
import io.renvanor.customer.common.snackbar.SnackbarQueue
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.customerrepository.data.CustomerRepositoryImpl
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.feature.purchasing.cart.domain.ClearCartUseCase
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCaseImpl
import io.renvanor.customer.navigation.deeplink.DeepLinkChannelHolder
import io.renvanor.customer.navigation.deeplink.DeepLinkHandler
import io.renvanor.customer.navigation.deeplink.DeepLinkMap
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.featureflags.FeatureFlagImpl
import io.renvanor.featureflags.data.LocalFeatureDataSource
import io.renvanor.featureflags.optimizely.OptimizelyRemoteFeatureDataSource
import io.renvanor.featureflags.optimizely.OptimizelyWrapper
import io.renvanor.featureflags.optimizely.PropertyProvider
import io.renvanor.featureflags.storage.SharedPreferencesFlagStorage
import io.renvanor.network.auth.AuthData
import io.renvanor.network.auth.ForceLogoutChannel
import io.renvanor.network.auth.RefreshSignal
import io.renvanor.network.model.AppMetadata
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomerViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lets DAO calls made on the test thread pass Room's main-thread check.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val store = KeyValueDataStore(app)
    /**
     * Aims the client at localhost so no request leaves the machine.
     */
    private val client = ApolloClient.Builder().serverUrl("http://localhost:1/graphql").build()
    private val tokens = AuthRepositoryImpl(client, store)
    private val refreshSignal = RefreshSignal()
    /**
     * Built on refreshSignal so a value sent on its refreshChannel reaches the forced-logout path.
     */
    private val forceLogout = ForceLogoutChannel(refreshSignal)
    private val snackbar = SnackbarQueue()
    /**
     * The one relay shared by the view model and the test's poller; that sharing is what the
     * second test relies on.
     */
    private val appState = AppStateRelayImpl()

    /**
     * Returns a dynamic proxy for interface T, which is inferred at each call site from the
     * parameter type. Calls whose result is a primitive boolean answer false, and every other call
     * returns Unit, so the collaborator does nothing.
     */
    private inline fun <reified T> ignoring(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        if (m.returnType == Boolean::class.javaPrimitiveType) false else Unit
    } as T

    private val viewModel by lazy {
        // A fixed user id and an empty attribute map; refresh does nothing.
        val properties = object : PropertyProvider {
            override suspend fun refresh() {}
            override fun getAttributes() = mutableMapOf<String, String>()
            override fun getUserId() = "user-1"
        }
        val flags = FeatureFlagImpl(
            LocalFeatureDataSource(SharedPreferencesFlagStorage(app.getSharedPreferences("flags", Context.MODE_PRIVATE))),
            OptimizelyRemoteFeatureDataSource(properties, OptimizelyWrapper(properties, app)),
        )
        // Unconfined runs cart work directly in the caller, so no extra dispatcher has to be
        // driven.
        val cart = CartRepositoryImpl(db.cartDao(), Dispatchers.Unconfined)
        // Real token, customer, store and database pieces go in here, so a logout changes the
        // state the first test checks.
        val logOut = LogOutUseCase(ClearCartUseCase(cart, ignoring(), AgeVerification()), ignoring(), tokens,
            CustomerRepositoryImpl(client, db.settingsDao(), db.customerProfileDao()), ignoring(), ignoring(),
            ApolloStore(), store, db, PookieEventDispatcher(), BasketChannel())
        CustomerViewModel(CoroutineDispatchers(), logOut, DeepLinkHandler(ignoring(), DeepLinkMap(), GuestModeUseCaseImpl(tokens)), forceLogout, appState,
            DeepLinkChannelHolder(), AppUpdateRepositoryImpl(store, AppMetadata("20.10.1", false, Locale.GERMANY)),
            flags, snackbar)
    }

    @After
    fun close() = runBlocking {
        // Closing the database and clearing the store keeps tokens from one test out of the next.
        db.close()
        store.clearAll()
    }

    @Test
    fun forcedLogoutClearsTheSessionTellsTheCustomerAndReturnsToOnboarding() = runBlocking {
        tokens.storeAuthData(AuthData("a1", "r1"))
        // Reading viewModel forces the lazy build only after the tokens are stored and before the
        // signal is sent.
        viewModel
        // as the bearer interceptor reports a session it could not renew
        refreshSignal.refreshChannel.send(true)

        // The timeout fails the test instead of hanging if either flow never emits.
        withTimeout(5_000) {
            assertEquals(UiEvent.ViewStateEvent.ViewStateReady, viewModel.events.first())
            assertEquals(SnackbarEvent.Loading, viewModel.snackbar.first())
        }
        // Checked after both emissions, so the logout has had time to clear the tokens.
        assertFalse(tokens.isLoggedIn())
    }

    @Test
    fun theActivityGoingToTheBackgroundPausesThePostOrderPollingUntilItIsActiveAgain() = runBlocking {
        // Atomic because the poll block runs on Default threads while the test thread reads the
        // count.
        val polls = AtomicInteger()
        val scope = CoroutineScope(Dispatchers.Default)
        // a post-order poller as the factory builds it, over the app's one relay
        Poller(CoroutineDispatchers(), appState).start(scope, 20L) { polls.incrementAndGet() }
        // With a 20 ms interval, polling at this point would add a count every 20 ms.
        viewModel.onAction(CustomerAction.PublishAppStateChange(AppState.INACTIVE))
        delay(300)
        // The first 300 ms lets a poll already under way finish; the second 300 ms would allow
        // about 15 more polls, so an unchanged count shows the pause held.
        val paused = polls.get()
        delay(300)
        assertEquals(paused, polls.get())

        viewModel.onAction(CustomerAction.PublishAppStateChange(AppState.ACTIVE))
        // Waits up to five seconds for the count to move past the paused value.
        withTimeout(5_000) { while (polls.get() == paused) delay(10) }
        // Cancelling the scope stops the poller so it outlives neither the test nor runBlocking.
        scope.cancel()
    }
}
