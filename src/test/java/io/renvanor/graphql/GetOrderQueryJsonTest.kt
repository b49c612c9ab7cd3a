package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.composeJsonResponse
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import io.renvanor.graphql.type.DateTimeType
import io.renvanor.graphql.type.OrderState
import java.time.Instant
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/** MeAdapter reads one order of GetOrderQuery into Data and writes it back unchanged. */
class GetOrderQueryJsonTest {

    private val scalars = CustomScalarAdapters.Builder().add(DateTimeType.type, object : Adapter<Instant> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = Instant.parse(reader.nextString())
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Instant) {
            writer.value(value.toString())
        }
    }).build()

    @Test
    fun customerOrderReadsAndWritesBack() {
        val query = GetOrderQuery("o-1")
        val json = """{"data":{"me":{"__typename":"Customer","id":"c-1","order":{"__typename":"Order","id":"o-1",""" +
            """"orderNumber":"42","invoiceNumber":null,"isCancelableByCustomer":true,"state":"COMPLETED","additionalInformation":null,""" +
            """"deliveryAddress":{"__typename":"Address","street":"Main 1","location":null,"postalCode":"1000","city":"X","additionalInformation":null},""" +
            """"products":[],"customer":{"__typename":"CustomerData","firstOrder":true,"challenges":[{"__typename":"OrderChallengeDetails",""" +
            """"id":"ch","name":null,"totalSteps":5,"completedSteps":2}]},"createdOn":null,"promisedBy":"2026-01-01T10:00:00Z",""" +
            """"mainRiderContact":null,"postOrderStates":[],"storeInfo":null,"charges":null,"deliveryInstructions":{"callWhenArrive":true,""" +
            """"dontRingBell":false,"leaveAtDoor":true,"note":"gate"},"etaRange":null,"deliveryType":"EXPRESS","callFunctionalityEnabled":false,""" +
            """"isGetirOrder":false,"canceledByCustomer":null}}}}"""
        val data = query.parseJsonResponse(json, scalars).dataAssertNoErrors
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).use { query.composeJsonResponse(it, data, scalars) }
        assertEquals(data, query.parseJsonResponse(buffer.readUtf8(), scalars).dataAssertNoErrors)

        val order = (data.me as GetOrderQuery.Data.CustomerMe).order
        assertEquals(OrderState.COMPLETED, order.state)
        val challenge = order.customer!!.challenges!!.single()
        assertEquals(listOf(5, 2), listOf(challenge.totalSteps, challenge.completedSteps))
        val instructions = order.deliveryInstructions!!
        assertEquals(listOf(true, false, true), listOf(instructions.callWhenArrive, instructions.dontRingBell, instructions.leaveAtDoor))
        assertEquals("gate", instructions.note)
    }
}
