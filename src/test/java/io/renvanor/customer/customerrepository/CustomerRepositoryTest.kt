/*
 * Runs CustomerRepositoryImpl against an Apollo client aimed at a local MockWebServer and an
 * in-memory Room database. It checks that a sign-in response is mapped, saved and read back, and
 * that a GraphQL error becomes a Fail carrying its code and message. JUnit builds a fresh instance
 * for each test, so each test gets its own server and database, released in stop.
 */
package io.renvanor.customer.customerrepository

import androidx.room.Room
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.customerrepository.data.CustomerRepositoryImpl
import io.renvanor.customer.customerrepository.domain.CustomerSyncResult
import io.renvanor.customer.customerrepository.domain.model.MissingField
import io.renvanor.customer.database.AppDatabase
import io.renvanor.network.auth.AuthData
import java.net.InetAddress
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomerRepositoryTest {
    /**
     * Port 0 lets the system pick a free loopback port; server.url then carries it.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun stop() {
        server.shutdown()
        db.close()
    }

    @Test
    fun signInStoresTheCustomerAndAnErrorCodeIsReported() = runBlocking {
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        val customers = CustomerRepositoryImpl(client, db.settingsDao(), db.customerProfileDao())
        // With nothing saved yet, every MissingField value is reported, in declaration order.
        assertEquals(MissingField.values().toList(), customers.getSavedAddresses())

        // MockWebServer answers requests from its queue in order, so this body serves the next
        // fetchProfile.
        server.enqueue(MockResponse().setBody("""{"data":{"onboardCustomer":{"__typename":"OnboardCustomerResponse",
            "accessToken":"a1","refreshToken":"r1","customer":{"userUid":"u1","phoneNumber":"+4912345","firstName":"Ada",
            "lastName":"Lovelace","email":"ada@example.org","isSubscribe":true,"isSurvey":false,"selectedAddress":{
            "__typename":"CustomerAddress","id":"ad1","dravirelCode":null,"label":"Home","street":"Torstr. 1","postalCode":"10115",
            "city":"Berlin","country":{"name":"Germany","iso":"DE"},"location":{"latitude":52.52,"longitude":13.4},
            "additionalInformation":null,"selected":true}}}}}"""))
        val signedIn = customers.fetchProfile("firebase-token") as CustomerSyncResult.Success
        // takeRequest returns the recorded request; its body must carry the token passed to
        // fetchProfile.
        assertTrue(server.takeRequest().body.readUtf8().contains("firebase-token"))
        assertEquals(AuthData("a1", "r1"), signedIn.authData)
        assertEquals("Home", signedIn.customerAddress!!.name)

        customers.updateProfile(signedIn.customerProfileData)
        customers.updateAddress(signedIn.customerAddress!!)
        // Once both the profile and the address are saved, no field is reported missing.
        assertEquals(emptyList<MissingField>(), customers.getSavedAddresses())
        assertEquals(signedIn.customerAddress, customers.getAddress())
        assertEquals("Ada", customers.getCurrentProfile()!!.firstName)

        server.enqueue(MockResponse().setBody(
            """{"errors":[{"message":"unknown token","extensions":{"errorCode":"INVALID_TOKEN"}}],"data":null}"""))
        // The Fail message combines the error's extensions.errorCode in brackets with its message.
        assertEquals(CustomerSyncResult.Fail("[INVALID_TOKEN] unknown token"), customers.fetchProfile("bad"))
    }
}
