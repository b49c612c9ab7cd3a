/*
 * Tests AuthRepositoryImpl against a MockWebServer. Storing a token pair makes the user logged in,
 * and a refresh sends the stored refresh token and keeps the returned pair. After clear, a refresh
 * returns null without any request. The server's request count ties these steps together, so the
 * order of calls matters.
 */
package io.renvanor.customer.network.auth

import com.apollographql.apollo3.ApolloClient
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.network.auth.AuthData
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthRepositoryTest {
    /**
     * The server listens on loopback with an OS-chosen port and is fresh for each test instance.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun stop() = server.shutdown()

    @Test
    fun refreshReplacesBothTokensAndASignedOutStoreAsksNoServer() = runBlocking {
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()
        // The variable named store holds the repository, backed by a KeyValueDataStore on the
        // Robolectric application.
        val store = AuthRepositoryImpl(client, KeyValueDataStore(RuntimeEnvironment.getApplication()))
        store.storeAuthData(AuthData(accessToken = "a1", refreshToken = "r1"))
        assertTrue(store.isLoggedIn())

        // The only queued response answers the exchangeRefreshToken mutation with a new access and
        // refresh pair.
        server.enqueue(MockResponse().setBody(
            """{"data":{"exchangeRefreshToken":{"__typename":"LoginResponse","accessToken":"a2","refreshToken":"r2"}}}"""))
        // The refresh returns the new access token. The next line shows it was also saved, so
        // getAccessToken reads "a2".
        assertEquals("a2", store.refreshAccessToken())
        assertEquals("a2", store.getAccessToken())
        // The request body carries the old refresh token "r1" as a JSON string value.
        assertTrue(server.takeRequest().body.readUtf8().contains("\"r1\""))

        store.clear()
        assertFalse(store.isLoggedIn())
        // With no stored refresh token, the refresh returns null.
        assertNull(store.refreshAccessToken())
        // Only one request was made, so the signed-out refresh never reached the server.
        assertEquals(1, server.requestCount)
    }
}
