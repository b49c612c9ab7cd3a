/*
 * Tests TipRepositoryImpl against a loopback MockWebServer, which answers GraphQL calls in enqueue
 * order, and against a KeyValueDataStore that holds the chosen tip index. Each test instance gets
 * its own server, which stop shuts down afterwards.
 */
package io.renvanor.customer.feature.purchasing

import com.apollographql.apollo3.ApolloClient
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.customer.feature.purchasing.checkout.data.TipRepositoryImpl
import io.renvanor.customer.feature.purchasing.checkout.data.model.SuggestedTipsResult
import java.math.BigDecimal
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TipRepositoryTest {
    /**
     * Port 0 lets the loopback server pick a free port.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val tips = TipRepositoryImpl(
        ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build(),
        KeyValueDataStore(RuntimeEnvironment.getApplication()),
    )

    @After
    fun stop() = server.shutdown()

    @Test
    fun suggestedTipsArriveInOrderAndTheChosenTipIsKeptUntilCleared() = runBlocking {
        // The amount has value 150 with precision 2, which gives 1.50.
        server.enqueue(MockResponse().setBody("""{"data":{"tips":{"suggestedTips":[{"amount":{"__typename":"MonetaryAmount",""" +
            """"currencyCode":"EUR","precision":2,"value":150,"unsafeValue":1.5,"formatted":"1,50 €"},"icon":"coffee"}]}}}"""))
        val fetched = tips.fetchTips("s1", "b1") as SuggestedTipsResult.Success
        assertEquals(listOf("coffee"), fetched.suggestedTips.map { it.icon })
        // BigDecimal equality also compares scale, so 1.50 must come out with two decimals, not as
        // 1.5.
        assertEquals(BigDecimal("1.50"), fetched.suggestedTips.single().amount.value)
        // A 500 answer has to map to Empty rather than an error result.
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(SuggestedTipsResult.Empty, tips.fetchTips("s1", "b1"))

        tips.saveTipIndex(2)
        // Reading the index twice shows that reading does not remove it.
        assertEquals(2, tips.getTipIndex())
        assertEquals(2, tips.getTipIndex())
        tips.clearTipIndex()
        // Once the index is cleared, it reads back as null.
        assertNull(tips.getTipIndex())
    }
}
