/*
 * Defines a GraphQL query that fetches the saved addresses of one customer, together with the
 * typed result it decodes into. The query class supplies the operation text, its id, the root
 * selection and the response adapter, and writes its single variable, customerId, so a client can
 * send the query and parse the reply. The reply lands in Data, which holds MarketUserAddresses,
 * whose nullable list holds Address values. Each Address implements the CustomerAddress fragment,
 * with a nested Country and Location. Every class compares and hashes by value over all its
 * fields, so two results with the same content are equal.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.i
import com.apollographql.apollo3.api.j0
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CustomScalarAdapters
import io.renvanor.graphql.adapter.MarketUserAddressesAdapter
import io.renvanor.graphql.fragment.CustomerAddress
import io.renvanor.graphql.selections.MarketUserAddressesSelections
import io.renvanor.graphql.type.QueryType

/**
 * Holds one immutable customerId. It is both the only variable sent with the query and the only
 * input to equals and hashCode, so two instances built for the same customer compare equal.
 */
class GetAllAddressesQuery(
    val customerId: String,
) : j0<GetAllAddressesQuery.Data> {
    override fun name(): String = "GetAllAddressesQuery"

    // Query document
    override fun e(): String =
        "query GetAllAddressesQuery(\$customerId: ID!) { marketUserAddresses(userUid: \$customerId) { addresses { __typename ...CustomerAddress } } }  fragment CustomerAddress on CustomerAddress { id dravirelCode label street postalCode city country { name iso } location { latitude longitude } additionalInformation selected }"

    // Operation id
    override fun d(): String = "a37b6efa0cf10416ecf70b41162d444c8506ea8056071631ebbb9024ec5f5257"

    // Root field of the response
    override fun c(): i = i(
        "data",
        QueryType.type,
        null,
        emptyList(),
        emptyList(),
        MarketUserAddressesSelections.__marketUserAddressesFields,
    )

    // Response adapter
    override fun a(): ObjectAdapter<Data> = ObjectAdapter(MarketUserAddressesAdapter, false)

    // Writes the operation variables
    override fun b(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // This name must match $customerId in the query text returned by e(). The variable is
        // declared ID!, which is non-null, so under a different name it would be left unset and
        // the request would fail validation.
        writer.name("customerId")
        // An ID variable travels as a JSON string, so StringAdapter writes customerId unchanged.
        // It is non-null in Kotlin, which matches the ID! declaration.
        StringAdapter.toJson(writer, customScalarAdapters, customerId)
    }

    /**
     * The output includes customerId in plain text, so logging the query also logs the customer
     * identifier.
     */
    override fun toString(): String = "GetAllAddressesQuery(customerId=$customerId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetAllAddressesQuery) return false

        if (customerId != other.customerId) return false
        return true
    }

    override fun hashCode(): Int {
        return customerId.hashCode()
    }

    /**
     * Root of the decoded response. Its single marketUserAddresses field is non-null, so a reply
     * in which that field is null cannot be represented by this class.
     */
    class Data(
        val marketUserAddresses: MarketUserAddresses,
    ) : j0.a {
        override fun toString(): String = "Data(marketUserAddresses=$marketUserAddresses)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (marketUserAddresses != other.marketUserAddresses) return false
            return true
        }

        override fun hashCode(): Int {
            return marketUserAddresses.hashCode()
        }

        /**
         * Both the list and its entries are nullable. Callers must handle a missing list as well
         * as null slots inside it, and hashCode maps a null list to 0.
         */
        class MarketUserAddresses(
            val addresses: List<Address?>?,
        ) {
            override fun toString(): String = "MarketUserAddresses(addresses=$addresses)"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is MarketUserAddresses) return false

                if (addresses != other.addresses) return false
                return true
            }

            override fun hashCode(): Int {
                return addresses?.hashCode() ?: 0
            }

            /**
             * Fields follow the CustomerAddress fragment in the query text. Only __typename,
             * street and location are non-null. __typename has no override, so it is kept here
             * even though the fragment interface does not declare it.
             */
            class Address(
                val __typename: String,
                override val id: String?,
                override val dravirelCode: String?,
                override val label: String?,
                override val street: String,
                override val postalCode: String?,
                override val city: String?,
                override val country: Country?,
                override val location: Location,
                override val additionalInformation: String?,
                override val selected: Boolean?,
            ) : CustomerAddress {
                /**
                 * Compares all eleven fields, __typename included, so two addresses with the same
                 * data but a different __typename are unequal.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Address) return false

                    if (__typename != other.__typename) return false
                    if (id != other.id) return false
                    if (dravirelCode != other.dravirelCode) return false
                    if (label != other.label) return false
                    if (street != other.street) return false
                    if (postalCode != other.postalCode) return false
                    if (city != other.city) return false
                    if (country != other.country) return false
                    if (location != other.location) return false
                    if (additionalInformation != other.additionalInformation) return false
                    if (selected != other.selected) return false
                    return true
                }

                override fun hashCode(): Int {
                    // Folds the same eleven fields, in declaration order, with a multiply-by-31
                    // step, and a null field adds 0, so the hash stays consistent with equals. For
                    // example, with 5 so far and a null id, the next value is 31 * 5 + 0 = 155.
                    var result = __typename.hashCode()
                    result = 31 * result + (id?.hashCode() ?: 0)
                    result = 31 * result + (dravirelCode?.hashCode() ?: 0)
                    result = 31 * result + (label?.hashCode() ?: 0)
                    result = 31 * result + street.hashCode()
                    result = 31 * result + (postalCode?.hashCode() ?: 0)
                    result = 31 * result + (city?.hashCode() ?: 0)
                    result = 31 * result + (country?.hashCode() ?: 0)
                    result = 31 * result + location.hashCode()
                    result = 31 * result + (additionalInformation?.hashCode() ?: 0)
                    result = 31 * result + (selected?.hashCode() ?: 0)
                    return result
                }

                override fun toString(): String =
                    "Address(__typename=$__typename, id=$id, dravirelCode=$dravirelCode, label=$label, street=$street, postalCode=$postalCode, city=$city, country=$country, location=$location, additionalInformation=$additionalInformation, selected=$selected)"

                /**
                 * Both name and iso may be null, and equals treats two nulls in the same field as
                 * equal.
                 */
                class Country(
                    override val name: String?,
                    override val iso: String?,
                ) : CustomerAddress.Country {
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is Country) return false

                        if (name != other.name) return false
                        if (iso != other.iso) return false
                        return true
                    }

                    /**
                     * Example: with name "a" (hash 97) and iso null, the result is 31 * 97 + 0 =
                     * 3007. With both null it is 0.
                     */
                    override fun hashCode(): Int {
                        var result = name?.hashCode() ?: 0
                        result = 31 * result + (iso?.hashCode() ?: 0)
                        return result
                    }

                    override fun toString(): String = "Country(name=$name, iso=$iso)"
                }

                /**
                 * Coordinates are non-null doubles with no range check, so any latitude or
                 * longitude the reply carries is kept as it is.
                 */
                class Location(
                    override val latitude: Double,
                    override val longitude: Double,
                ) : CustomerAddress.Location {
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is Location) return false

                        // compareTo is used instead of ==, so NaN equals NaN and 0.0 differs from
                        // -0.0. Double.hashCode follows the same rules, which keeps equals and
                        // hashCode consistent.
                        if (latitude.compareTo(other.latitude) != 0) return false
                        return longitude.compareTo(other.longitude) == 0
                    }

                    override fun hashCode(): Int {
                        // Example: latitude 0.0 and longitude 0.0 both hash to 0, giving 31 * 0 +
                        // 0 = 0. A latitude of -0.0 hashes differently because its sign bit is
                        // set.
                        var result = latitude.hashCode()
                        result = 31 * result + longitude.hashCode()
                        return result
                    }

                    override fun toString(): String = "Location(latitude=$latitude, longitude=$longitude)"
                }
            }
        }
    }
}
