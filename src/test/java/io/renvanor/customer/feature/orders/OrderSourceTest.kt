/*
 * Checks the paging source for past orders against a local MockWebServer that answers as the
 * GraphQL endpoint. OrderSource wraps ApolloOrdersRepository, whose Apollo client points at the
 * server's /graphql path and decodes date-time scalars with InstantAdapters. Queued responses are
 * served in order, one per request. The single test runs a refresh and then an append on the same
 * source, so the append receives the second queued response.
 */
package io.renvanor.customer.feature.orders

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.orders.data.ApolloOrdersRepository
import io.renvanor.customer.feature.orders.data.OrderHistoryLoadException
import io.renvanor.customer.feature.orders.data.OrderSource
import io.renvanor.customer.feature.postorder.domain.OrderState
import io.renvanor.graphql.type.DateTimeType
import io.renvanor.network.utils.InstantAdapters
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderSourceTest {
    /**
     * Binds to the loopback address on port 0 so the OS picks a free port; server.url then returns
     * a URL with that port.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val source = OrderSource(ApolloOrdersRepository(ApolloClient.Builder().serverUrl(server.url("/graphql").toString())
        .addCustomScalarAdapter(DateTimeType.type, InstantAdapters.adapter).build()))

    @After
    fun stop() = server.shutdown()

    @Test
    fun aFullPageOfPastOrdersPointsToTheNextPageAndAFailedPageIsReported() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":{"me":{"__typename":"Customer","orders":{"items":[{"__typename":"Order",
            "id":"o-1","orderNumber":"42","invoiceNumber":null,"isCancelableByCustomer":false,"state":"COMPLETED",
            "additionalInformation":null,"deliveryAddress":{"__typename":"Address","street":"Main 1","location":null,
            "postalCode":"1000","city":"X","additionalInformation":null},"products":[],"customer":null,"createdOn":null,
            "promisedBy":"2026-01-01T10:30:00Z","mainRiderContact":null,"postOrderStates":[],"storeInfo":null,"charges":null,
            "deliveryInstructions":null,"etaRange":null,"deliveryType":"EXPRESS","callFunctionalityEnabled":false,
            "isGetirOrder":false,"canceledByCustomer":null}],"pagination":{"totalItems":30,"size":25,"page":0}}}}}"""))
        // A refresh with no key, a load size of 25 and placeholders off; the cast fails the test
        // if any other result type comes back.
        val page = source.load(LoadParams.Refresh(null, 25, false)) as LoadResult.Page
        assertEquals(listOf("42" to OrderState.COMPLETED), page.data.map { it.orderNumber to it.status.orderState })
        // The response reports page 0 of 30 items at page size 25, so items remain; the test
        // expects next key 1 and no previous key for the first page.
        assertEquals(null to 1, page.prevKey to page.nextKey)
        // takeRequest returns the first recorded request; the check only requires that the query
        // sent names PAST.
        assertTrue(server.takeRequest().body.readUtf8().contains("PAST"))

        server.enqueue(MockResponse().setResponseCode(500))
        // A 500 answer to the append for key 1 must surface as an error result; assertEquals
        // compares with equals, so the thrown OrderHistoryLoadException must equal a new one built
        // with the same page number.
        assertEquals(OrderHistoryLoadException(1), (source.load(LoadParams.Append(1, 25, false)) as LoadResult.Error).throwable)
    }
}
