/*
 * Tests GetCustomerServiceTokenUseCase with real auth, customer and profile repositories over an
 * in-memory Room database, a KeyValueDataStore and a local MockWebServer. One test walks through
 * three states in order, each building on the last: a profile without auth data, then auth data
 * with a token in the reply, then a reply whose token is null.
 */
package io.renvanor.customer.feature.profile.customerservice

import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.customerrepository.data.CustomerRepositoryImpl
import io.renvanor.customer.customerrepository.domain.model.CustomerProfileData
import io.renvanor.customer.database.AppDatabase
import io.renvanor.customer.feature.profile.customerservice.data.ProfileRepositoryImpl
import io.renvanor.customer.feature.profile.customerservice.domain.GetCustomerServiceTokenUseCase
import io.renvanor.customer.feature.profile.customerservice.domain.GetCustomerServiceTokenUseCase.GetTokenResult
import io.renvanor.customer.network.auth.AuthRepositoryImpl
import io.renvanor.network.auth.AuthData
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GetCustomerServiceTokenUseCaseTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val store = KeyValueDataStore(RuntimeEnvironment.getApplication())

    /**
     * Clears the store as well as closing the database, so auth data stored here does not reach
     * later tests.
     */
    @After
    fun stop() = runBlocking {
        server.shutdown()
        db.close()
        store.clearAll()
    }

    @Test
    fun onlyASignedInCustomerWithAProfileGetsTheChatToken() = runBlocking {
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        val tokens = AuthRepositoryImpl(client, store)
        val customers = CustomerRepositoryImpl(client, db.settingsDao(), db.customerProfileDao())
        val useCase = GetCustomerServiceTokenUseCase(tokens, customers, ProfileRepositoryImpl(client))

        // The profile is stored but no auth data yet, so getToken must return Failure.
        customers.updateProfile(CustomerProfileData("c1", "+4912345", "Ada", null, null, true, false))
        assertEquals(GetTokenResult.Failure, useCase.getToken())

        // With auth data stored, the reply's accessToken "chat-1" comes back paired with the
        // stored profile's id "c1".
        tokens.storeAuthData(AuthData("a1", "r1"))
        server.enqueue(MockResponse().setBody("""{"data":{"me":{"__typename":"Customer","sunCoToken":{"accessToken":"chat-1"}}}}"""))
        assertEquals(GetTokenResult.Success("c1", "chat-1"), useCase.getToken())

        // A null sunCoToken in the reply gives Failure even though the customer is signed in and
        // has a profile.
        server.enqueue(MockResponse().setBody("""{"data":{"me":{"__typename":"Customer","sunCoToken":null}}}"""))
        assertEquals(GetTokenResult.Failure, useCase.getToken())
    }
}
