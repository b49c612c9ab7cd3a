/*
 * Runs the log-out use case with real token, cart, profile and key-value stores, plus recording
 * proxies for the collaborators it only notifies. Each store is filled first, and the server is
 * set to answer the logout call with a GraphQL error. After logout, the checks show what was wiped
 * and what was kept. The calls list gathers the name of every method called on any recorder, in
 * call order, so it also checks the order of the notifications.
 */
package io.renvanor.customer.common.domain

import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.cache.normalized.ApolloStore
import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.common.cart.data.CartRepositoryImpl
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.customerrepository.data.CustomerRepositoryImpl
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.purchasing.basket.BasketChannel
import io.renvanor.customer.feature.purchasing.cart.domain.ClearCartUseCase
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.network.auth.AuthData
import java.lang.reflect.Proxy
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LogOutUseCaseTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * Shared by every recorder, so its entries interleave calls across all of them.
     */
    private val calls = mutableListOf<String>()

    /** Records the calls made on a collaborator the log-out only notifies. */
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        calls += method.name
        // Methods returning a primitive boolean answer true; all others answer Unit.
        if (method.returnType == Boolean::class.javaPrimitiveType) true else Unit
    } as T

    @After
    fun stop() {
        server.shutdown()
        db.close()
    }

    @Test
    fun logOutClearsTokensCartAndProfileButKeepsTheDeviceId() = runBlocking {
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        val store = KeyValueDataStore(RuntimeEnvironment.getApplication())
        // Stored tokens make the user count as logged in before the log-out.
        val tokens = AuthRepositoryImpl(client, store).apply { storeAuthData(AuthData("a1", "r1")) }
        val cart = CartRepositoryImpl(db.cartDao(), Dispatchers.Unconfined).apply { addToCart("milk", 2) }
        val customers = CustomerRepositoryImpl(client, db.settingsDao(), db.customerProfileDao())
        customers.updateProfile(CustomerProfileData("c1", "+4912345", "Ada", null, null, true, false))
        // The device id goes into the same store that holds the tokens, so the check below shows
        // it survives the clean-up of that store.
        store.put("DEVICE_ID", "device-1", String::class)
        val age = AgeVerification().apply { markVerified() }
        // The only queued reply is an error with null data, so the server-side logout call fails.
        server.enqueue(MockResponse().setBody("""{"errors":[{"message":"expired"}],"data":null}"""))

        // Each recorder's type is inferred from the constructor parameter it fills, so each proxy
        // implements that parameter's interface.
        LogOutUseCase(ClearCartUseCase(cart, recorder(), age), recorder(), tokens, customers, recorder(), recorder(),
            ApolloStore(), store, db, PookieEventDispatcher(), BasketChannel()).logout()

        assertFalse(tokens.isLoggedIn())
        assertEquals(emptyList<Any>(), cart.getItems())
        // The profile stored in the database must be gone, along with the tokens and the cart.
        assertNull(customers.getCurrentProfile())
        assertFalse(age.isVerified())
        assertEquals("device-1", store.get("DEVICE_ID", String::class))
        // the server's logout failing does not stop the local clean-up; product summaries are refreshed
        assertEquals(listOf("refreshProductSummaries", "signOut", "clear", "logout"), calls)
    }
}
