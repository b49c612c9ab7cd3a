/*
 * Defines the GraphQL query that asks whether delivery is available for a given input, with a
 * single Boolean in the reply. Apollo writes the variable through serializeVariables, sends the
 * operation, and parses the reply with adapter() into Data. rootField() describes that same
 * selection tree for the cache.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.DeliveryAvailabilityAdapter
import io.renvanor.graphql.selections.DeliveryAvailabilitySelections
import io.renvanor.graphql.type.DeliveryAvailabilityInput
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.adapter.GeoPointAdapter
import java.io.IOException

data class CheckDeliveryAvailabilityQuery(
    val input: DeliveryAvailabilityInput
) : Query<CheckDeliveryAvailabilityQuery.Data> {
    override fun adapter(): ObjectAdapter<Data> {
        // The false flag leaves the response unbuffered, so DeliveryAvailabilityAdapter reads
        // fields in stream order.
        return ObjectAdapter(DeliveryAvailabilityAdapter, false)
    }

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // This key must equal the $input variable declared in OPERATION_DOCUMENT; otherwise the
        // server treats the required variable as missing.
        writer.name("input")
        // The input object is written unbuffered, wrapped in its own JSON object
        writer.beginObject()
        GeoPointAdapter.toJson(writer, customScalarAdapters, input)
        writer.endObject()
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder(
            name = "data",
            type = QueryType.type
        ).selections(
            selections = DeliveryAvailabilitySelections.deliveryAvailabilityFields
        ).build()
    }

    override fun id(): String {
        return "334c89ef8edd434bc9938f4a8574708346d61e356015fefc5fba51f992dc8cce"
    }

    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    override fun name(): String {
        return OPERATION_NAME
    }

    companion object {
        const val OPERATION_NAME: String = "CheckDeliveryAvailabilityQuery"

        /**
         * Only deliveryAvailability.available is requested, and Data below mirrors exactly that
         * shape. Adding a field here needs a matching property in Data.
         */
        const val OPERATION_DOCUMENT: String =
            "query CheckDeliveryAvailabilityQuery(${'$'}input: DeliveryAvailabilityInput!) { deliveryAvailability(input: ${'$'}input) { available } }"
    }

    data class Data(
        val deliveryAvailability: DeliveryAvailability
    ) : Query.Data {
        data class DeliveryAvailability(
            val available: Boolean
        )
    }
}
