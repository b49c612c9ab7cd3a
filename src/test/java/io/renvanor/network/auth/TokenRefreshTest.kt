/*
 * Drives BearerTokenApolloInterceptor through a real ApolloClient against a MockWebServer, using a
 * fake token store and a hand-written one-field query. With a token, an UNAUTHENTICATED error
 * leads to exactly one refresh and one retry carrying the new token. Without a token, the request
 * goes out with no Authorization header, and the error is returned without a refresh or retry.
 * Responses are queued in the order the interceptor is expected to send requests.
 */
package io.renvanor.network.auth

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TokenRefreshTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    /**
     * access is nullable, so null models a signed-out user. Every refresh returns "fresh", stores
     * it as the access token and counts the call. isLoggedIn is true only while access is
     * non-null, and storing or clearing does nothing.
     */
    private class Tokens(var access: String?) : AuthTokenStore {
        var refreshes = 0
        override suspend fun getAccessToken() = access
        override suspend fun refreshAccessToken(): String? = "fresh".also { refreshes++; access = it }
        override suspend fun storeAuthData(authData: AuthData) {}
        override suspend fun isLoggedIn() = access != null
        override suspend fun clear() {}
    }

    /**
     * This minimal Query has a fixed id, document and name, no variables, and a root field on the
     * "Query" type. It needs no schema or code beyond this class.
     */
    private class PingQuery : Query<PingQuery.Data> {
        class Data(val ok: Boolean) : Query.Data

        override fun id() = "ping"
        override fun document() = "query Ping { ok }"
        override fun name() = "Ping"
        override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}
        override fun rootField() = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()
        override fun adapter() = object : Adapter<Data> {
            // The adapter expects an object with exactly one field. It skips the field's name
            // without checking it and reads its value as a boolean.
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
                reader.beginObject()
                reader.nextName()
                return Data(reader.nextBoolean()).also { reader.endObject() }
            }

            // Writing is empty because these tests only read responses.
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {}
        }
    }

    /**
     * Each call builds a new client with a new RefreshSignal, so no refresh state is shared
     * between tests.
     */
    private fun client(tokens: Tokens) = ApolloClient.Builder().serverUrl(server.url("/graphql").toString())
        .addInterceptor(BearerTokenApolloInterceptor(tokens, RefreshSignal())).build()

    /**
     * This is an errors-only body with the message "UNAUTHENTICATED" and no data.
     */
    private fun unauthenticated() = MockResponse().setBody("""{"errors":[{"message":"UNAUTHENTICATED"}]}""")

    @After
    fun stop() = server.shutdown()

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheRequestRetried() = runBlocking {
        // The first request receives the error and the retried request receives data, in that
        // order.
        server.enqueue(unauthenticated())
        server.enqueue(MockResponse().setBody("""{"data":{"ok":true}}"""))
        val tokens = Tokens("old")

        val response = client(tokens).query(PingQuery()).execute()

        assertTrue(response.data!!.ok)
        assertEquals(1, tokens.refreshes)
        // The recorded headers show the old token on the first request and the refreshed one on
        // the retry.
        assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"))
        assertEquals("Bearer fresh", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun signedOutRequestsGoWithoutTokenAndAreNotRetried() = runBlocking {
        server.enqueue(unauthenticated())
        // A null access token represents a signed-out user.
        val tokens = Tokens(null)

        val response = client(tokens).query(PingQuery()).execute()

        // The server's error reaches the caller unchanged in response.errors.
        assertEquals("UNAUTHENTICATED", response.errors!!.single().message)
        assertEquals(0, tokens.refreshes)
        // No Authorization header is added when there is no token.
        assertNull(server.takeRequest().getHeader("Authorization"))
        // Only one request was sent, so the error was not retried.
        assertEquals(1, server.requestCount)
    }
}
