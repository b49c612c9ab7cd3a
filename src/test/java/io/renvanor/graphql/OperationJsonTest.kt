/*
 * Round-trips responses of three operations through their own adapters and checks the variables
 * each one sends. readWriteRead parses a response, writes the Data back to JSON, parses that again
 * and asserts the two are equal. The amount and product helpers build repeated JSON pieces, so one
 * product or money shape is reused across nested selections. The last test shows that unknown enum
 * strings read as UNKNOWN__, while a missing required field throws instead of producing Data.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.composeJsonResponse
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.api.variables
import io.renvanor.graphql.type.CreditCardInput
import io.renvanor.graphql.type.CreditCardStatus
import io.renvanor.graphql.type.PciDdsType
import io.renvanor.graphql.type.ProductBadge
import io.renvanor.graphql.type.ReferralCodeRequestInput
import io.renvanor.graphql.type.ThreeDSHttpMethod
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** Each operation's own adapter reads a response into Data, writes it back, and writes its variables. */
class OperationJsonTest {

    /**
     * No custom scalar adapters are passed, so this helper suits only operations whose fields
     * parse without them.
     */
    private fun <D : Operation.Data> Operation<D>.readWriteRead(json: String): D {
        val data = parseJsonResponse(json).dataAssertNoErrors
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { composeJsonResponse(it, data) }
        assertEquals(data, parseJsonResponse(buffer.readUtf8()).dataAssertNoErrors)
        return data
    }

    /**
     * unsafeValue is value / 100.0 to match precision 2, for example 700 gives 7.0 and 1500 gives
     * 15.0.
     */
    private fun amount(value: Long) =
        """{"__typename":"MonetaryAmount","currencyCode":"EUR","precision":2,"value":$value,"unsafeValue":${value / 100.0},"formatted":"€"}"""

    @Test
    fun queryWithFragmentsAndLongScalarReadsWritesAndSendsItsVariable() {
        val query = ReferralCodeQuery(ReferralCodeRequestInput(storeId = "store-1"))
        // The three amounts are 1500, 500 and 700 minor units.
        val data = query.readWriteRead(
            """{"data":{"referralCode":{"code":"ABC","link":"https://l","refereeMinOrderValue":${amount(1500)},""" +
                """"refereeReward":${amount(500)},"referralReward":${amount(700)}}}}"""
        )
        assertEquals("ABC", data.referralCode.code)
        assertEquals(1500L, data.referralCode.refereeMinOrderValue.value)
        // 700 / 100.0 gives exactly 7.0, so a zero tolerance is enough.
        assertEquals(7.0, data.referralCode.referralReward.unsafeValue, 0.0)
        // The input object is sent as a nested map. Because the maps are compared exactly, storeId
        // is its only key.
        assertEquals(mapOf("referralCodeRequest" to mapOf("storeId" to "store-1")),
            query.variables(CustomScalarAdapters.Empty).valueMap)
    }

    /**
     * This is the product field list without surrounding braces, so it can be spliced into several
     * objects. Its badges are "DISCOUNT" then "NEW", with price 199 and original price 249.
     */
    private val product = """"__typename":"SellableProduct","id":"p1","sku":"s1","thumbnails":["t"],"name":"Milk","caption":null,""" +
        """"badges":["DISCOUNT","NEW"],"price":${amount(199)},"discountInfo":{"__typename":"DiscountInfo","originalPrice":${amount(249)},""" +
        """"discount":"-20%"},"minQuantity":1,"maxQuantity":5,"isOutOfStock":false,"isLegalAge":false,"isExcludedFromPromotion":true,"onHand":7"""

    @Test
    fun productDetailsReadsBundleAndRecommendationsAndWritesBack() {
        // The traits piece is appended where a selection also asks for information.traits.
        val traits = """"information":{"traits":["FROZEN"]}"""
        // The response has a bundle with one product of quantity 2 and one complementary
        // recommendation with a brand. The similar recommendations list is empty.
        val data = ProductDetailsQuery("p1", "store-1", emptyList()).readWriteRead(
            """{"data":{"productInStore":{$product,"images":[],"brand":null,"description":"d","warning":null,"isBundle":true,""" +
                """"information":{"traits":[],"ingredients":null,"nutrition":{"carbohydrates":"1 g","energyInKCal":null,"energyInKJ":null,""" +
                """"fat":null,"protein":null,"salt":null,"saturatedFat":null,"sugar":null},"productOrigin":null,"supplierInformation":null,""" +
                """"productStorage":null,"additives":["E1"],"allergens":[],"referenceAmount":null},"bundleProducts":[{"__typename":"BundleProduct",""" +
                """"id":"b1","quantity":2,"productDetails":{$product,$traits}}]},"pdpRecommendationsInStore":{"__typename":"PDPRecommendations",""" +
                """"complementaryRecommendations":[{$product,$traits,"brand":{"__typename":"Brand","id":"br","name":"B"}}],"similarRecommendations":[]}}}"""
        )
        val product = data.productInStore!!
        assertEquals(listOf("E1"), product.information!!.additives)
        assertEquals(2, product.bundleProducts!!.single().quantity)
        // The second badge, "NEW", is expected to read as UNKNOWN__, so it is not a known
        // ProductBadge value.
        assertEquals(ProductBadge.UNKNOWN__, product.badges[1])
        // The recommendation's original price keeps the 249 from the shared product fields.
        assertEquals(249L, data.pdpRecommendationsInStore.complementaryRecommendations.single().discountInfo!!.originalPrice.value)
    }

    /**
     * The trailing comma lets callers append id and the status fields directly after these card
     * fields.
     */
    private val card = """"additionalInfo":null,"brand":"visa","brandLogo":null,"expiryMonth":"01","expiryYear":"30",""" +
        """"isDefault":true,"isNewArchitecture":false,"label":null,"lastFour":"4242","pcidds":"HTTPS","""

    /**
     * One mutation instance serves both tests below. Its positional input arguments are cvc,
     * expiryMonth, expiryYear, number, ownerName and storeId, as the variables check shows.
     */
    private val mutation = AddCreditCardMutation(CreditCardInput("123", "01", "30", "4111", "Ann", "store-1"))

    @Test
    fun mutationWithEnumsReadsWritesAndSendsItsInput() {
        // The known enum strings THREEDS_PENDING, POST and HTTPS should map to their enum
        // constants.
        val data = mutation.readWriteRead(
            """{"data":{"addCreditCard":{$card"id":"c1","status":"THREEDS_PENDING","threeDSRedirect":"https://r",""" +
                """"threeDSMethod":"POST","threeDSParameters":[{"key":"k","value":"v"}]}}}"""
        ).addCreditCard
        assertEquals(PciDdsType.HTTPS, data.pcidds)
        assertEquals(CreditCardStatus.THREEDS_PENDING, data.status)
        assertEquals(ThreeDSHttpMethod.POST, data.threeDSMethod)
        assertEquals("v", data.threeDSParameters!!.single().value)
        // Every input field is sent under the creditCard variable, with the keys and values
        // matching the constructor order above.
        assertEquals(
            mapOf("creditCard" to mapOf("cvc" to "123", "expiryMonth" to "01", "expiryYear" to "30",
                "number" to "4111", "ownerName" to "Ann", "storeId" to "store-1")),
            mutation.variables(CustomScalarAdapters.Empty).valueMap
        )
    }

    @Test
    fun unknownEnumValueBecomesUnknownAndMissingRequiredFieldFails() {
        // "BLOCKED" and "PUT" are not known values of their enums, and threeDSParameters is null.
        val data = mutation.parseJsonResponse(
            """{"data":{"addCreditCard":{$card"id":"c1","status":"BLOCKED","threeDSRedirect":null,"threeDSMethod":"PUT",""" +
                """"threeDSParameters":null}}}"""
        ).dataAssertNoErrors.addCreditCard
        assertEquals(CreditCardStatus.UNKNOWN__, data.status)
        assertEquals(ThreeDSHttpMethod.UNKNOWN__, data.threeDSMethod)
        assertNull(data.threeDSParameters)

        // Without the required id, parsing throws NullPointerException rather than returning a
        // response with an error.
        assertThrows(NullPointerException::class.java) {
            mutation.parseJsonResponse("""{"data":{"addCreditCard":{$card"status":"VALID"}}}""")
        }
    }
}
