/*
 * Checks that the product details repository turns a canned GraphQL reply into a domain product,
 * with its information and recommendations. A mock server listens on a loopback port the system
 * picks, and the Apollo client points at its /graphql path. The test queues one reply before
 * calling the repository, then reads back the request the repository sent. The server is shut down
 * after each test.
 */
package io.renvanor.customer.feature.product

import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.product.data.ProductDetailsRepositoryImpl
import io.renvanor.customer.feature.product.domain.model.Product
import io.renvanor.network.model.Result
import java.math.BigDecimal
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProductDetailsRepositoryTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
    private val repository = ProductDetailsRepositoryImpl(ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build())

    @After
    fun stop() = server.shutdown()

    /**
     * Builds one monetary amount in minor units: money(199) gives value 199, unsafeValue 1.99 and
     * formatted "199".
     */
    private fun money(value: Int) =
        """{"__typename":"MonetaryAmount","currencyCode":"EUR","precision":2,"value":$value,"unsafeValue":${value / 100.0},"formatted":"$value"}"""

    /**
     * Fields shared by the opened product and its recommendation: a price of 199 cents, an
     * original price of 229, a "-13%" discount text and one DISCOUNT badge.
     */
    private val common = """"sku":"sku","thumbnails":["t.png"],"brand":{"__typename":"Brand","id":"b","name":"Farm"},"caption":null,""" +
        """"badges":["DISCOUNT"],"price":${money(199)},"discountInfo":{"__typename":"DiscountInfo","originalPrice":${money(229)},"discount":"-13%"},""" +
        """"minQuantity":1,"maxQuantity":9,"isOutOfStock":false,"isLegalAge":true,"isExcludedFromPromotion":false,"onHand":5"""

    @Test
    fun detailsCarryTheProductItsInformationAndRecommendations() = runBlocking {
        // A single reply carries both productInStore and pdpRecommendationsInStore, so the product
        // and its recommendations come back from one call.
        server.enqueue(MockResponse().setBody(
            """{"data":{"productInStore":{"__typename":"SellableProduct","id":"milk","name":"Milk",$common,"images":["i.png"],""" +
                """"description":"Fresh","warning":null,"information":{"traits":["ORGANIC"],"ingredients":" milk ","nutrition":{"carbohydrates":"5 g",""" +
                """"energyInKCal":"64","energyInKJ":"268","fat":"3.5 g","protein":"3.3 g","salt":"0.1 g","saturatedFat":"2 g","sugar":"5 g"},""" +
                """"productOrigin":null,"supplierInformation":null,"productStorage":null,"additives":[],"allergens":["milk"],"referenceAmount":null},""" +
                """"isBundle":false,"bundleProducts":null},""" +
                """"pdpRecommendationsInStore":{"__typename":"PDPRecommendations","complementaryRecommendations":[{"__typename":"SellableProduct",""" +
                """"id":"bread","name":"Bread",$common,"information":null}],"similarRecommendations":[]}}}"""
        ))

        // The cast fails the test on any non-success result. The third argument lists product ids
        // to exclude, and the next line checks that it reaches the request variables.
        val details = (repository.getProductDetails("milk", "s1", listOf("cart1")) as Result.Success).value
        assertTrue(server.takeRequest().body.readUtf8().contains("\"excludedProductIds\":[\"cart1\"]"))
        with(details.product) {
            assertEquals(BigDecimal("1.99"), price.value)
            // The DISCOUNT badge becomes a Discount badge that carries the text from discountInfo,
            // not from the badge itself.
            assertEquals(listOf(Product.Badge.Discount("-13%")), badges)
            // The ORGANIC trait is expected to map to the BIO label.
            assertEquals(listOf(Product.DietaryLabel.BIO), labels)
            // The reply sends " milk " with spaces, and the mapped ingredients are expected to be
            // trimmed.
            assertEquals("milk", information?.ingredients)
            assertEquals("64", information?.nutrition?.energyInKCal)
            assertTrue(isLegalAge)
        }
        // Only the complementary list is checked, because the reply's similar list is empty.
        assertEquals(listOf("bread"), details.complementaryRecommendations.map { it.id })
    }
}
