/*
 * Checks the customer-service chat login against a local MockWebServer.
 * SmoochCustomerServiceClient is built over SmoochAuthenticator and
 * GetCustomerServiceTokenUseCase, which use real auth and customer repositories backed by an
 * in-memory Room database and a KeyValueDataStore. The test stores a profile and auth data, then
 * queues GraphQL replies whose chat token SunCoTokens issued for a given customer id, and checks
 * whether registration succeeds.
 */
package io.renvanor.customer.feature.profile.customerservice

import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import io.renvanor.backend.SunCoTokens
import io.renvanor.common.coroutines.CoroutineDispatchers
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.customerrepository.data.CustomerRepositoryImpl
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.profile.customerservice.client.SmoochAuthenticator
import io.renvanor.customer.feature.profile.customerservice.client.SmoochCustomerServiceClient
import io.renvanor.customer.feature.profile.customerservice.data.ProfileRepositoryImpl
import io.renvanor.customer.feature.profile.customerservice.domain.GetCustomerServiceTokenUseCase
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.network.auth.AuthData
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomerServiceLoginTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    /**
     * allowMainThreadQueries lets the repositories reach Room from the runBlocking test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val store = KeyValueDataStore(RuntimeEnvironment.getApplication())

    /**
     * Clears the data store as well as closing the database, so auth data stored here does not
     * carry into another test.
     */
    @After
    fun stop() = runBlocking {
        server.shutdown()
        db.close()
        store.clearAll()
    }

    /**
     * Puts jwt in a GraphQL reply as me.sunCoToken.accessToken; one such reply is queued before
     * each registration.
     */
    private fun chatToken(jwt: String) =
        MockResponse().setBody("""{"data":{"me":{"__typename":"Customer","sunCoToken":{"accessToken":"$jwt"}}}}""")

    /** The chat logs in the customer with the token the backend issued for them, and refuses one issued for another. */
    @Test
    fun aTokenIssuedForTheCustomerLogsTheChatInAndAnotherIsRefused() = runBlocking {
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        val tokens = AuthRepositoryImpl(client, store)
        val customers = CustomerRepositoryImpl(client, db.settingsDao(), db.customerProfileDao())
        val profile = CustomerProfileData("c1", "+4912345", "Ada", null, null, true, false)
        customers.updateProfile(profile)
        // Auth data must be present for the token use case to succeed;
        // GetCustomerServiceTokenUseCaseTest shows it failing without.
        tokens.storeAuthData(AuthData("a1", "r1"))
        val chat = SmoochCustomerServiceClient(SmoochAuthenticator(
            GetCustomerServiceTokenUseCase(tokens, customers, ProfileRepositoryImpl(client)), CoroutineDispatchers()))

        // The token is issued for "c1", the same id as the stored profile, so registration must
        // succeed and the chat must report itself available.
        server.enqueue(chatToken(SunCoTokens.issue("c1")))
        assertTrue(chat.registerCustomer(profile).isSuccess)
        assertTrue(chat.isAvailable())

        // Disconnecting first makes the second registration start from a client that is not logged
        // in.
        chat.disconnect()
        // The token is issued for "c2" while the profile is "c1". The mismatch must make
        // registration fail and leave the chat unavailable.
        server.enqueue(chatToken(SunCoTokens.issue("c2")))
        assertTrue(chat.registerCustomer(profile).isFailure)
        assertFalse(chat.isAvailable())
        chat.disconnect()
    }
}
