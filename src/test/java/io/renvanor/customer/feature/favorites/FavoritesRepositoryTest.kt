/*
 * Checks FavoritesRepositoryImpl against a MockWebServer that answers GraphQL requests in the
 * order their responses are enqueued. The first list response is taken up by setFavoriteLocally,
 * setFavorite sends the toggle and then reloads the list, and a GraphQL error comes back as
 * Result.Error.HttpFail carrying the error's errorCode while the observed list is left as it was.
 */
package io.renvanor.customer.feature.favorites

import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.favorites.data.FavoritesRepositoryImpl
import io.renvanor.customer.feature.favorites.domain.FavoriteProductId
import io.renvanor.network.model.Result
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FavoritesRepositoryTest {
    /**
     * Port 0 lets the server pick a free port on the loopback address.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val favorites = FavoritesRepositoryImpl(ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build())

    @After
    fun stop() = server.shutdown()

    /**
     * For example, ids("milk", "bread") gives
     * {"data":{"favoriteProductsInStore":[{"id":"milk"},{"id":"bread"}]}}.
     */
    private fun ids(vararg ids: String) =
        """{"data":{"favoriteProductsInStore":[${ids.joinToString { """{"id":"$it"}""" }}]}}"""

    @Test
    fun toggleIsConfirmedByReloadingAndRevertedOnError() = runBlocking {
        server.enqueue(MockResponse().setBody(ids("milk")))
        favorites.setFavoriteLocally("s1", false)
        assertEquals(listOf(FavoriteProductId("milk")), favorites.observeFavorites().value)

        server.enqueue(MockResponse().setBody("""{"data":{"toggleFavoriteProduct":{"isFavorite":true}}}"""))
        server.enqueue(MockResponse().setBody(ids("milk", "bread")))
        assertEquals(Result.Success(Unit), favorites.setFavorite("bread", "s1", true))
        assertEquals(listOf("milk", "bread"), favorites.observeFavorites().value.map { it.id })
        // takeRequest returns requests in the order they arrived, so this is the list query made
        // by setFavoriteLocally and the next one is the toggle.
        assertTrue(server.takeRequest().body.readUtf8().contains("FavoriteProductIdListQuery"))
        assertTrue(server.takeRequest().body.readUtf8().contains("\"productId\":\"bread\""))

        server.enqueue(MockResponse().setBody("""{"errors":[{"message":"no","extensions":{"errorCode":"NOT_ALLOWED"}}]}"""))
        assertEquals(Result.Error.HttpFail("NOT_ALLOWED"), favorites.setFavorite("milk", "s1", false))
        // After the failed toggle of milk, the list still holds both ids.
        assertEquals(listOf("milk", "bread"), favorites.observeFavorites().value.map { it.id })
    }
}
