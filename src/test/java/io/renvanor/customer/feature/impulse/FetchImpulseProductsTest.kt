/*
 * Tests FetchImpulseProductsUseCase with a real ImpulseRepositoryImpl whose Apollo client talks to
 * a local MockWebServer, plus a fake StoreRepository answering getCachedStore with a fixed store.
 * The ImpulseStore is read back after each call. Each fetch consumes the next enqueued response,
 * so enqueue order sets every call's answer. The single test walks through Success, TooFew, Empty
 * and Failure and checks that only the first replaces the stored products.
 */
package io.renvanor.customer.feature.impulse

import com.apollographql.apollo3.ApolloClient
import com.obtador.thot.core.CoreLogger
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.feature.impulse.data.ImpulseRepositoryImpl
import io.renvanor.customer.feature.impulse.data.ImpulseStore
import io.renvanor.customer.feature.impulse.domain.usecase.FetchImpulseProductsUseCase
import io.renvanor.customer.feature.impulse.domain.usecase.FetchImpulseProductsUseCase.Outcome
import io.renvanor.customer.feature.openinghours.fake
import io.renvanor.customer.feature.product.domain.model.Product
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreRepository
import java.math.BigDecimal
import java.net.InetAddress
import java.util.Currency
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FetchImpulseProductsTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    /**
     * Its id s1 must appear in the request variables.
     */
    private val store = Store("s1", "Store", Currency.getInstance("EUR"), 276, GeoLocation(0.0, 0.0), TimeZone.getDefault(), emptyList(), null)
    private val impulse = ImpulseStore()
    private val fetch = FetchImpulseProductsUseCase(
        impulse, fake<StoreRepository>("getCachedStore" to store), CoreLogger(),
        ImpulseRepositoryImpl(ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build()),
    )

    @After
    fun stop() = server.shutdown()

    /**
     * MonetaryAmount JSON in cents: money(199) gives value 199, unsafeValue 1.99 and formatted
     * "199".
     */
    private fun money(value: Int) =
        """{"__typename":"MonetaryAmount","currencyCode":"EUR","precision":2,"value":$value,"unsafeValue":${value / 100.0},"formatted":"$value"}"""

    /**
     * One SellableProduct per id, alike except for id and thumbnail, each with a DISCOUNT badge, a
     * VEGAN trait, price 199 and original price 229. No ids give an empty list.
     */
    private fun suggestions(vararg ids: String) = MockResponse().setBody(
        """{"data":{"impulseProductRecommendationsInStore":[${ids.joinToString { id ->
            """{"__typename":"SellableProduct","id":"$id","sku":"sku","thumbnails":["$id.png"],"brand":{"__typename":"Brand","id":"b","name":"Farm"},""" +
                """"name":"Milk","caption":null,"badges":["DISCOUNT"],"information":{"traits":["VEGAN"]},"price":${money(199)},""" +
                """"discountInfo":{"__typename":"DiscountInfo","originalPrice":${money(229)},"discount":"-13%"},"minQuantity":1,"maxQuantity":9,""" +
                """"isOutOfStock":false,"isLegalAge":false,"isExcludedFromPromotion":false,"onHand":5}"""
        }}]}}""",
    )

    @Test
    fun threeSuggestionsAreKeptWhileFewerOrFailuresKeepTheOldOnes() = runBlocking {
        server.enqueue(suggestions("a", "b", "c"))
        // Three products give Success.
        assertEquals(Outcome.Success, fetch(arrayListOf("inCart")))
        assertTrue(server.takeRequest().body.readUtf8().contains("\"storeId\":\"s1\""))
        assertEquals(listOf("a", "b", "c"), impulse.products.map { it.id })
        with(impulse.products.first()) {
            // BigDecimal equality also compares scale, so the mapped price must be 1.99 with
            // exactly two decimals.
            assertEquals(BigDecimal("1.99"), price.value)
            // The DISCOUNT badge carries the discount text of discountInfo.
            assertEquals(listOf(Product.Badge.Discount("-13%")), badges)
            assertEquals(listOf(Product.DietaryLabel.VEGAN), labels)
        }

        server.enqueue(suggestions("d", "e"))
        // Two products give TooFew, none give Empty and HTTP 500 gives Failure.
        assertEquals(Outcome.TooFew, fetch(arrayListOf()))
        server.enqueue(suggestions())
        assertEquals(Outcome.Empty, fetch(arrayListOf()))
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals(Outcome.Failure, fetch(arrayListOf()))
        // None of those three outcomes replaced the stored a, b, c.
        assertEquals(listOf("a", "b", "c"), impulse.products.map { it.id })
    }
}
