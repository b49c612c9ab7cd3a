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
import io.renvanor.graphql.type.ReferralCodeRequestInput
import io.renvanor.graphql.type.ThreeDSHttpMethod
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** Each operation's own adapter reads a response into Data, writes it back, and writes its variables. */
class OperationJsonTest {

    private fun <D : Operation.Data> Operation<D>.readWriteRead(json: String): D {
        val data = parseJsonResponse(json).dataAssertNoErrors
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { composeJsonResponse(it, data) }
        assertEquals(data, parseJsonResponse(buffer.readUtf8()).dataAssertNoErrors)
        return data
    }

    private fun amount(value: Long) =
        """{"__typename":"MonetaryAmount","currencyCode":"EUR","precision":2,"value":$value,"unsafeValue":${value / 100.0},"formatted":"€"}"""

    @Test
    fun queryWithFragmentsAndLongScalarReadsWritesAndSendsItsVariable() {
        val query = ReferralCodeQuery(ReferralCodeRequestInput(storeId = "store-1"))
        val data = query.readWriteRead(
            """{"data":{"referralCode":{"code":"ABC","link":"https://l","refereeMinOrderValue":${amount(1500)},""" +
                """"refereeReward":${amount(500)},"referralReward":${amount(700)}}}}"""
        )
        assertEquals("ABC", data.referralCode.code)
        assertEquals(1500L, data.referralCode.refereeMinOrderValue.value)
        assertEquals(7.0, data.referralCode.referralReward.unsafeValue, 0.0)
        assertEquals(mapOf("referralCodeRequest" to mapOf("storeId" to "store-1")),
            query.variables(CustomScalarAdapters.Empty).valueMap)
    }

    private val card = """"additionalInfo":null,"brand":"visa","brandLogo":null,"expiryMonth":"01","expiryYear":"30",""" +
        """"isDefault":true,"isNewArchitecture":false,"label":null,"lastFour":"4242","pcidds":"HTTPS","""

    private val mutation = AddCreditCardMutation(CreditCardInput("123", "01", "30", "4111", "Ann", "store-1"))

    @Test
    fun mutationWithEnumsReadsWritesAndSendsItsInput() {
        val data = mutation.readWriteRead(
            """{"data":{"addCreditCard":{$card"id":"c1","status":"THREEDS_PENDING","threeDSRedirect":"https://r",""" +
                """"threeDSMethod":"POST","threeDSParameters":[{"key":"k","value":"v"}]}}}"""
        ).addCreditCard
        assertEquals(PciDdsType.HTTPS, data.pcidds)
        assertEquals(CreditCardStatus.THREEDS_PENDING, data.status)
        assertEquals(ThreeDSHttpMethod.POST, data.threeDSMethod)
        assertEquals("v", data.threeDSParameters!!.single().value)
        assertEquals(
            mapOf("creditCard" to mapOf("cvc" to "123", "expiryMonth" to "01", "expiryYear" to "30",
                "number" to "4111", "ownerName" to "Ann", "storeId" to "store-1")),
            mutation.variables(CustomScalarAdapters.Empty).valueMap
        )
    }

    @Test
    fun unknownEnumValueBecomesUnknownAndMissingRequiredFieldFails() {
        val data = mutation.parseJsonResponse(
            """{"data":{"addCreditCard":{$card"id":"c1","status":"BLOCKED","threeDSRedirect":null,"threeDSMethod":"PUT",""" +
                """"threeDSParameters":null}}}"""
        ).dataAssertNoErrors.addCreditCard
        assertEquals(CreditCardStatus.UNKNOWN__, data.status)
        assertEquals(ThreeDSHttpMethod.UNKNOWN__, data.threeDSMethod)
        assertNull(data.threeDSParameters)

        assertThrows(NullPointerException::class.java) {
            mutation.parseJsonResponse("""{"data":{"addCreditCard":{$card"status":"VALID"}}}""")
        }
    }
}
