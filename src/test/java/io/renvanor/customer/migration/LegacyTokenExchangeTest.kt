/*
 * Tests the repository that trades a token left by the earlier app under the "jwtToken" key for
 * new auth tokens, a customer profile and a selected address, through one GraphQL call. Each test
 * gets one MockWebServer, one KeyValueDataStore on the Robolectric application, and a repository
 * wired to both, so a test seeds the store, queues a response and then calls the repository. The
 * server answers queued responses in order, so each response must be enqueued before the call that
 * consumes it. The first test checks how a success response is mapped and that the stored token is
 * sent. The second checks that a GraphQL error becomes a Failed result carrying the stored uid,
 * and that a missing token ends the call before any request.
 */
package io.renvanor.customer.migration

import com.apollographql.apollo3.ApolloClient
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.migration.data.LegacyAccessTokenRepositoryImpl
import io.renvanor.customer.migration.domain.MigrationResult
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
class LegacyTokenExchangeTest {
    /**
     * Port 0 lets the OS pick a free port on loopback. Starting the server in the initializer
     * means its URL exists before the repository below is built. JUnit makes a new instance per
     * test method, so each test gets its own server.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val store = KeyValueDataStore(RuntimeEnvironment.getApplication())
    /**
     * The Apollo client points at the mock server's /graphql path, so every repository call in
     * these tests lands on this server.
     */
    private val repository = LegacyAccessTokenRepositoryImpl(
        ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build(), store)

    /**
     * Shutting down after each test frees the port and drops any responses that were queued but
     * never used.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun theOldAppsTokenIsExchangedForProfileTokensAndAddress() = runBlocking {
        // The repository reads this key, and its value must reach the request body, as the final
        // assertion of this test checks.
        store.put("jwtToken", "legacy")
        // The body mirrors the operation's selection, with __typename on each object and explicit
        // nulls for optional fields, so the response parser accepts it.
        server.enqueue(MockResponse().setBody("""{"data":{"onboardCustomerWithLegacyToken":{"__typename":"OnboardCustomerResponse",
            "accessToken":"a1","refreshToken":"r1","customer":{"userUid":"u1","phoneNumber":null,"firstName":"Ada","lastName":null,
            "email":null,"isSubscribe":true,"isSurvey":null,"selectedAddress":{"__typename":"CustomerAddress","id":"ad1",
            "dravirelCode":"B1","label":"Home","street":"Main St 1","postalCode":"10115","city":"Berlin","country":null,
            "location":{"latitude":52.5,"longitude":13.4},"additionalInformation":null,"selected":true}}}}}"""))

        // The cast throws ClassCastException when any other MigrationResult comes back, which
        // fails the test.
        val result = repository.exchangeLegacyAccessToken() as MigrationResult.Completed.Success

        assertEquals("u1", result.customerProfileData.customerId)
        assertEquals("a1", result.newAuthData.accessToken)
        // The address label "Home" from the response is exposed as the address name.
        assertEquals("Home", result.customerAddress!!.name)
        // A null country in the response still yields a country object rather than a null country.
        assertEquals("", result.customerAddress!!.country.iso)
        // takeRequest returns the first recorded request. The quoted "legacy" shows that the token
        // goes into the request as a JSON string value.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"legacy\""))
    }

    @Test
    fun aRefusedExchangeIsReportedAndAMissingTokenAsksNoServer() = runBlocking {
        store.put("jwtToken", "legacy")
        // The stored uid is what the failure message is expected to report.
        store.put("uid", "42")
        // An errors-only body with no data is the refusal case.
        server.enqueue(MockResponse().setBody("""{"errors":[{"message":"Unauthorized"}]}"""))

        val failed = repository.exchangeLegacyAccessToken() as MigrationResult.Completed.Failed
        // The error message carries the stored uid as ocaCustomerId=42, so a failed exchange can
        // be traced to a customer.
        assertTrue(failed.error.message!!.contains("ocaCustomerId=42"))

        // With the token gone, the next exchange should stop before doing any network work.
        store.remove<String>("jwtToken")
        // MissingTokenFailure is a single value compared by equality, so no request is queued for
        // this call.
        assertEquals(MigrationResult.Completed.Failed.MissingTokenFailure, repository.exchangeLegacyAccessToken())
        // The single request is the refused exchange, which proves the missing-token call never
        // reached the server.
        assertEquals(1, server.requestCount)
    }
}
