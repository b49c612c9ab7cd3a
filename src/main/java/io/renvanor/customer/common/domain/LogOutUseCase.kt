/*
 * Ends the signed-in session in one suspend call. In written order it logs the customer out,
 * clears the cart, session, auth tokens and sign-in, resets the basket replay cache, clears the
 * app cache, calls apolloCache.a, wipes the key-value store, calls appDatabase.d, logs out the
 * customer service client, then resets tracking. Steps run one after another, so a step that
 * throws stops the ones after it. execute and the AppSession alias both lead to this same logout.
 */
package io.renvanor.customer.common.domain

import com.apollographql.apollo3.cache.normalized.ApolloStore
import com.obtador.pookie.FlushTrackerAction
import com.obtador.pookie.PookieEventDispatcher
import com.obtador.pookie.ResetTrackerAction
import io.renvanor.common.cache.Cache
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.common.data.KeyValueStore
import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.onboarding.common.domain.LoginRepository
import io.renvanor.customer.feature.profile.customerservice.client.Authenticator
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.feature.purchasing.cart.domain.ClearCartUseCase
import io.renvanor.network.auth.AuthTokenStore

class LogOutUseCase(
    private val cartRepository: ClearCartUseCase,
    private val appCache: Cache,
    private val authRepository: AuthTokenStore,
    private val customerRepository: CustomerRepository,
    private val firebaseLoginRepository: LoginRepository,
    private val customerServiceAuthenticator: Authenticator,
    private val apolloCache: ApolloStore,
    dataStore: KeyValueDataStore,
    private val appDatabase: AppDatabase,
    private val pookie: PookieEventDispatcher,
    private val storeBasket: BasketChannel,
) {

    /**
     * The constructor takes a KeyValueDataStore, but this class uses it only through the
     * KeyValueStore get, put and clearAll calls.
     */
    private val dataStore: KeyValueStore = dataStore

    suspend fun logout() {
        // Runs before clearSession and authRepository.clear, so it still has the session and
        // tokens.
        customerRepository.logout()
        cartRepository()
        customerRepository.clearSession()
        authRepository.clear()
        firebaseLoginRepository.signOut()
        // Without this reset, a new subscriber would be replayed the last basket emitted before
        // logout.
        storeBasket.basketChannel.resetReplayCache()
        appCache.clear()
        apolloCache.a()
        clearDataStore()
        appDatabase.d()
        customerServiceAuthenticator.logout()

        // Clears the default tracker first, then applies the reset action to every tracker, then
        // the flush action.
        pookie.defaultTracker.clear()
        pookie.trackers.forEach(ResetTrackerAction.instance)
        pookie.trackers.forEach(FlushTrackerAction.instance)
    }

    // Wipes the data store but keeps the minimum app version, the guest terms flag and the device id.
    private suspend fun clearDataStore() {
        val minVersion = dataStore.get("ANDROID_NCA_MIN_APP_VERSION", Int::class)
        val guestTermsAccepted = dataStore.get("guest_terms_accepted_key", Boolean::class)
        val deviceId = dataStore.get("DEVICE_ID", String::class)

        // The three values were read before this call. Only the non-null ones are written back, so
        // a missing key stays missing.
        dataStore.clearAll()

        minVersion?.also { dataStore.put("ANDROID_NCA_MIN_APP_VERSION", it, Int::class) }
        guestTermsAccepted?.also {
            dataStore.put("guest_terms_accepted_key", it, Boolean::class)
        }
        deviceId?.also {
            dataStore.put("DEVICE_ID", it, String::class)
        }
    }

    /** The onboarding view models' name for [logout]. */
    suspend fun execute() = logout()
}

/** The view-model factory's name for this use case (its appSessionProvider). */
typealias AppSession = LogOutUseCase
