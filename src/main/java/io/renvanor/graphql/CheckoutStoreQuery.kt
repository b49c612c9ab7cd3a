/*
 * Describes a GraphQL query that asks the server for the provisioning store closest to a given
 * geolocation, along with that store's delivery offers. The runtime calls serializeVariables to
 * write geoLocation, sends document() or id(), and parses the response through adapter() into the
 * nested CheckoutStoreQueryData classes. Those classes mirror the selection set in
 * OPERATION_DOCUMENT, and rootField() supplies the same selection tree from
 * DeliveryOptionsSelections.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.ClosestProvisioningStoreAdapter4
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.selections.DeliveryOptionsSelections
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.GeoLocationInput
import io.renvanor.graphql.type.QueryType
import io.renvanor.graphql.type.StoreClosedStatus
import io.renvanor.graphql.type.adapter.LatLngAdapter

/**
 * As a data class, two queries built from equal geoLocation values compare and hash equal.
 */
data class CheckoutStoreQuery(
    val geoLocation: GeoLocationInput
) : Query<CheckoutStoreQuery.CheckoutStoreQueryData> {
    override fun adapter() = ObjectAdapter(ClosestProvisioningStoreAdapter4, false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This name must match the $geoLocation variable declared in OPERATION_DOCUMENT, or the
        // server cannot bind the value.
        writer.name("geoLocation")
        // The input object is written wrapped in its own JSON object.
        writer.beginObject()
        LatLngAdapter.toJson(writer, customScalarAdapters, geoLocation)
        // Closing here keeps the writer's nesting balanced, so anything written after this
        // variable lands at the right level.
        writer.endObject()
    }

    override fun rootField() = CompiledField.Builder("data", QueryType.type)
        .selections(DeliveryOptionsSelections.closestStoreSelections)
        .build()

    override fun id() = OPERATION_ID

    override fun document() = OPERATION_DOCUMENT

    override fun name() = "CheckoutStoreQuery"

    companion object {
        /**
         * The value returned by id(); unlike OPERATION_DOCUMENT it is public, so other code can
         * read it.
         */
        val OPERATION_ID = "b330756719a6575632b3d943b7fe75d982ec067f4758130b2ce20fdef417d30a"

        /**
         * The dollar signs are escaped so Kotlin keeps $geoLocation literal instead of
         * interpolating it. The query spreads StoreFragment and MonetaryAmountFragment, and their
         * fields are flattened into ClosestProvisioningStore and Cost below.
         */
        private val OPERATION_DOCUMENT = "query CheckoutStoreQuery(\$geoLocation: GeoLocationInput!) { closestProvisioningStore(geoLocation: \$geoLocation) { __typename ...StoreFragment storeDeliveryOffers { charterEnabled deliveryOffers { enabled type title description cost { __typename ...MonetaryAmountFragment } } } } }  fragment StoreFragment on Store { id name currencyCode countryIso location { latitude longitude } openHours { closeTime dayOfWeek openTime } timeZone closed { status until } countryIso }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }"
    }

    data class CheckoutStoreQueryData(
        val closestProvisioningStore: ClosestProvisioningStore
    ) : Query.Data {
        /**
         * Holds StoreFragment's fields together with storeDeliveryOffers. openHours and closed are
         * nullable, so readers must handle a store that reports neither. currencyCode and timeZone
         * are typed Any, so callers have to cast them before use.
         */
        data class ClosestProvisioningStore(
            val __typename: String,
            val id: String,
            val name: String,
            val currencyCode: Any,
            val countryIso: String,
            val location: Location,
            val openHours: List<OpenHour>?,
            val timeZone: Any,
            val closed: Closed?,
            val storeDeliveryOffers: StoreDeliveryOffers
        ) {
            data class Location(
                val latitude: Double,
                val longitude: Double
            )

            data class OpenHour(
                val closeTime: String,
                val dayOfWeek: Int,
                val openTime: String
            )

            data class Closed(
                val status: StoreClosedStatus,
                val until: String?
            )

            data class StoreDeliveryOffers(
                val charterEnabled: Boolean,
                val deliveryOffers: List<DeliveryOffer>
            ) {
                data class DeliveryOffer(
                    val enabled: Boolean,
                    val type: DeliveryType,
                    val title: String,
                    val description: String,
                    val cost: Cost
                ) {
                    /**
                     * Implements ValueSource, so a delivery cost can be passed wherever that
                     * interface is expected. The fields carry the MonetaryAmountFragment
                     * selection, with value held as a Long and unsafeValue as a Double.
                     */
                    data class Cost(
                        val __typename: String,
                        override val currencyCode: Any,
                        override val precision: Int,
                        override val value: Long,
                        override val unsafeValue: Double,
                        override val formatted: String
                    ) : ValueSource
                }
            }
        }
    }
}
