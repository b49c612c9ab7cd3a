/*
 * Describes the GraphQL query that fetches available delivery areas for a given input. The input
 * is written as the "deliveryAreasInput" variable through CoordinatesAdapter. rootField roots
 * DeliveryAreasSelections at QueryType, and DeliveryAreasAdapter reads the response. The response
 * nests as Data holding DeliveryAreas, which holds a list of AvailableDeliveryArea, and each level
 * defines value equality. The query compares and hashes by its input alone.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.DeliveryAreasAdapter
import io.renvanor.graphql.selections.DeliveryAreasSelections
import io.renvanor.graphql.type.DeliveryAreasInput
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.adapter.CoordinatesAdapter

class GetAllDeliveryAreasQuery(
    deliveryAreasInput: DeliveryAreasInput
) : Query<GetAllDeliveryAreasQuery.Data> {

    val _deliveryAreasInput = deliveryAreasInput

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(DeliveryAreasAdapter, false)
    /**
     * Writes the variable name, then an object whose fields CoordinatesAdapter emits; the
     * enclosing variables object must already be open.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        writer.name("deliveryAreasInput")
        writer.beginObject()
        CoordinatesAdapter.toJson(writer, customScalarAdapters, _deliveryAreasInput)
        writer.endObject()
    }

    override fun rootField(): CompiledField {
        val type = QueryType.type
        val rootSelections = DeliveryAreasSelections.rootSelections

        return CompiledField.Builder("data", type)
            .selections(rootSelections)
            .build()
    }

    /**
     * Matches the operation name declared in QUERY_DOCUMENT.
     */
    override fun name(): String = "GetAllDeliveryAreasQuery"

    override fun id(): String =
        "9aec1ea7e6ddd9b3c2f8a3eaa5f9fe72cf195aaa6f205540b624034187a04699"

    override fun document(): String = QUERY_DOCUMENT

    data class Data(val deliveryAreas: DeliveryAreas) : Query.Data {
        override fun toString(): String = "Data(deliveryAreas=$deliveryAreas)"
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (deliveryAreas != other.deliveryAreas) {
                return false
            }

            return true
        }

        override fun hashCode(): Int = deliveryAreas.hashCode()
        /**
         * availableDeliveryAreas is non-null. List equality is ordered, so the same areas in
         * another order compare unequal, and two empty lists compare equal.
         */
        data class DeliveryAreas(
            val availableDeliveryAreas: List<AvailableDeliveryArea>
        ) {
            override fun toString(): String =
                "DeliveryAreas(availableDeliveryAreas=$availableDeliveryAreas)"

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is DeliveryAreas) {
                    return false
                }
                if (availableDeliveryAreas != other.availableDeliveryAreas) {
                    return false
                }

                return true
            }

            override fun hashCode(): Int = availableDeliveryAreas.hashCode()

            // Every field is non-null, so the hash needs no null handling.
            data class AvailableDeliveryArea(
                val lat: Double,
                val lon: Double,
                val label: String,
                val city: String
            ) {
                // Double.hashCode works from the value's bits, so it stays consistent with the
                // compareTo-based equals below: 0.0 and -0.0 differ in both, and NaN matches NaN
                // in both.
                override fun hashCode(): Int {
                    var result = lat.hashCode()
                    result = (result * 31) + lon.hashCode()
                    result = (result * 31) + label.hashCode()
                    result = (result * 31) + city.hashCode()
                    return result
                }

                override fun toString(): String =
                    "AvailableDeliveryArea(lat=$lat, lon=$lon, label=$label, city=$city)"

                override fun equals(other: Any?): Boolean {
                    if (this === other) {
                        return true
                    }
                    if (other !is AvailableDeliveryArea) {
                        return false
                    }
                    // compareTo is used instead of ==. For example, a NaN lat equals another NaN
                    // lat, and lat 0.0 differs from -0.0, whereas == on Double would give the
                    // opposite in both cases.
                    if (lat.compareTo(other.lat) != 0) {
                        return false
                    }
                    if (lon.compareTo(other.lon) != 0) {
                        return false
                    }
                    if (label != other.label) {
                        return false
                    }
                    if (city != other.city) {
                        return false
                    }

                    return true
                }

            }

        }
    }


    /**
     * \$ keeps the GraphQL variable $deliveryAreasInput out of Kotlin templating, and the selected
     * lat, lon, label and city match AvailableDeliveryArea's fields.
     */
    private val QUERY_DOCUMENT: String
        get() = "query GetAllDeliveryAreasQuery(\$deliveryAreasInput: DeliveryAreasInput!) { deliveryAreas(deliveryAreasInput: \$deliveryAreasInput) { availableDeliveryAreas { lat lon label city } } }"

    override fun toString(): String = "GetAllDeliveryAreasQuery(deliveryAreasInput=$_deliveryAreasInput)"

    /**
     * Two queries are equal when their DeliveryAreasInput values are equal, and hashCode agrees by
     * hashing the same field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GetAllDeliveryAreasQuery) {
            return false
        }
        if (_deliveryAreasInput != other._deliveryAreasInput) {
            return false
        }

        return true
    }

    override fun hashCode(): Int = _deliveryAreasInput.hashCode()

}
