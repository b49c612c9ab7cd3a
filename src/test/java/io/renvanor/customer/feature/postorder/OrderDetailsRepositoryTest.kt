/*
 * Checks that OrderDetailsRepositoryImpl loads an order through Apollo from a local MockWebServer
 * and then refreshes it. The repository holds a StoreBackedCache: after the first load, the test
 * reads the order back from that cache, and it expects the refresh to merge a slimmer response
 * into the loaded order. Two responses are queued, one per call, and the final request count
 * confirms that no other request was sent.
 */
package io.renvanor.customer.feature.postorder

import com.apollographql.apollo3.ApolloClient
import io.renvanor.common.cache.CacheConfig
import io.renvanor.common.cache.StoreBackedCache
import io.renvanor.customer.feature.postorder.data.OrderDetailsRepositoryImpl
import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.customer.feature.postorder.domain.OrderState
import io.renvanor.graphql.type.DateTimeType
import io.renvanor.network.model.Result
import io.renvanor.network.utils.InstantAdapters
import java.net.InetAddress
import java.time.Instant
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class OrderDetailsRepositoryTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val cache = StoreBackedCache(CacheConfig.storeCache)
    private val orders = OrderDetailsRepositoryImpl(
        ApolloClient.Builder().serverUrl(server.url("/graphql").toString())
            .addCustomScalarAdapter(DateTimeType.type, InstantAdapters.adapter).build(),
        cache,
    )

    @After
    fun stop() = server.shutdown()

    /**
     * Builds a JSON array of stages in argument order, each stage's start minute being its index:
     * stages("PACKING", "ON_THE_WAY") starts packing at minute 00 and on-the-way at minute 01.
     * indexOf returns the first match, so a repeated state reuses the first index, and only
     * indices 0 to 9 fit the single digit.
     */
    private fun stages(vararg s: String) = s.joinToString(prefix = "[", postfix = "]") {
        """{"__typename":"PostOrderState","startedOn":"2026-01-01T10:0${s.indexOf(it)}:00Z","completedOn":null,"orderState":"$it"}"""
    }

    @Test
    fun theOrderIsLoadedThenFollowsItsStatus() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":{"me":{"__typename":"Customer","id":"c-1","order":{"__typename":"Order",
            "id":"o-1","orderNumber":"42","invoiceNumber":null,"isCancelableByCustomer":true,"state":"PRODUCTION_NEW",
            "additionalInformation":null,"deliveryAddress":{"__typename":"Address","street":"Main 1","location":null,
            "postalCode":"1000","city":"X","additionalInformation":null},"products":[],"customer":null,"createdOn":null,
            "promisedBy":"2026-01-01T10:30:00Z","mainRiderContact":null,"postOrderStates":${stages("PACKING")},"storeInfo":null,
            "charges":null,"deliveryInstructions":null,"etaRange":null,"deliveryType":"EXPRESS","callFunctionalityEnabled":true,
            "isGetirOrder":false,"canceledByCustomer":null}}}}"""))
        // The cast fails the test on any result other than success.
        val loaded = (orders.getOrderDetails("o-1", false) as Result.Success<OrderDomainModel>).value
        assertEquals(OrderState.PRODUCTION_NEW, loaded.status.orderState)
        // The single PACKING stage sits at index 0, so its start is the minute-00 instant.
        assertEquals(Instant.parse("2026-01-01T10:00:00Z"), loaded.status.statusOverview.packingStartedTime)
        // The customer id c-1 came from the me object and is read back from the cache, not from
        // the network.
        assertEquals("c-1", orders.getCachedOrderDetails().customerId)

        // the refresh reuses the loaded order and takes the status fields of the updated order
        server.enqueue(MockResponse().setBody("""{"data":{"me":{"__typename":"Customer","order":{"__typename":"Order","id":"o-1",
            "isCancelableByCustomer":false,"state":"DISPATCH_DELIVERING","createdOn":null,"promisedBy":"2026-01-01T10:30:00Z",
            "mainRiderContact":{"__typename":"Contact","firstName":"Ann","lastName":null,"fullName":"Ann","phoneNumber":"+31"},
            "postOrderStates":${stages("PACKING", "ON_THE_WAY")},"etaRange":null,"canceledByCustomer":null}}}}"""))
        // The refresh answer omits the order number, address and products, so those must come from
        // the order already loaded.
        val moving = (orders.refreshOrderDetails("o-1") as Result.Success<OrderDomainModel>).value
        assertEquals(OrderState.DISPATCH_DELIVERING, moving.status.orderState)
        // ON_THE_WAY is the second stage, at index 1, so it starts at minute 01.
        assertEquals(Instant.parse("2026-01-01T10:01:00Z"), moving.status.statusOverview.onTheWayStartedTime)
        // The rider's first name and the now-false cancel flag both come from the refreshed
        // fields.
        assertEquals("Ann" to false, moving.riderContact.firstName to moving.isCancelable)
        // The order number 42 appears only in the first answer, so this proves the merge kept it.
        assertEquals("42", moving.orderNumber)
        // Exactly two requests means the refresh made a single call and nothing fetched the full
        // order again.
        assertEquals(2, server.requestCount)
    }
}
