/*
 * Converts the update-customer-address mutation result between JSON and typed data through nested
 * levels: the "updateCustomerAddress" key, its "address" wrapper, the address fields, and the
 * country and location objects inside an address. Each level's fromJson reads only the keys inside
 * an object and relies on its caller's obj() to consume the braces. Each toJson writes only names
 * and values and relies on its caller for beginObject and endObject, so both directions nest the
 * same way. An address requires __typename, street and location. Country may be JSON null, while
 * location must be an object holding both coordinates.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.UpdateAddressMutation

object UpdateCustomerAddressAdapter : Adapter<UpdateAddressMutation.UpdateAddressData> {

    val UPDATE_ADDRESS_FIELDS = listOf("updateCustomerAddress")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAddressMutation.UpdateAddressData {
        var updateCustomerAddress: UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress? = null

        loop@ while (true) {
            when (reader.selectName(UPDATE_ADDRESS_FIELDS)) {
                // A missing "updateCustomerAddress" key leaves this null, and the !! below then
                // throws NullPointerException. obj() consumes the nested object's braces around
                // AddressWrapperAdapter's read of its fields.
                0 -> updateCustomerAddress = AddressWrapperAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return UpdateAddressMutation.UpdateAddressData(updateCustomerAddress!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAddressMutation.UpdateAddressData) {
        writer.name("updateCustomerAddress")
        // The braces are written by this caller because AddressWrapperAdapter.toJson writes only
        // its "address" name and value.
        writer.beginObject()
        AddressWrapperAdapter.toJson(writer, customScalarAdapters, value.updateCustomerAddress)
        writer.endObject()
    }

    /**
     * This is the middle level between the response key and the address fields. It reads and
     * writes one "address" object and nothing else, and an absent "address" key makes the !! at
     * its return throw.
     */
    object AddressWrapperAdapter : Adapter<UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress> {

        val ADDRESS_WRAPPER_FIELDS = listOf("address")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress {
            var address: UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress.CustomerAddress? = null

            loop@ while (true) {
                when (reader.selectName(ADDRESS_WRAPPER_FIELDS)) {
                    0 -> address = AddressAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress(address!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress) {
            writer.name("address")
            writer.beginObject()
            AddressAdapter.toJson(writer, customScalarAdapters, value.address)
            writer.endObject()
        }

        object AddressAdapter : Adapter<UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress.CustomerAddress> {

            /**
             * The JSON key is spelled "dravirelCode" and is read into addressCode at position 2.
             * toJson writes the same key, so both must change together. Each position here is the
             * number used in the when branches below.
             */
            val ADDRESS_FIELDS = listOf("__typename", "id", "dravirelCode", "label", "street", "postalCode", "city", "country", "location", "additionalInformation", "selected")

            /**
             * Fills eleven locals by their position in ADDRESS_FIELDS and builds the address once
             * the loop ends. Keys can arrive in any order, and a repeated key keeps its last
             * value.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress.CustomerAddress {
                var typename: String? = null
                var id: String? = null
                var addressCode: String? = null
                var label: String? = null
                var street: String? = null
                var postalCode: String? = null
                var city: String? = null
                var country: UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress.CustomerAddress.CustomerAddressCountry? = null
                var location: UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress.CustomerAddress.CustomerAddressLocation? = null
                var additionalInformation: String? = null
                var selected: Boolean? = null

                // A bare break inside when exits this while loop, the same as the labelled
                // break@loop used by the outer adapters.
                while (true) {
                    when (reader.selectName(ADDRESS_FIELDS)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> addressCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        3 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        4 -> street = StringAdapter.fromJson(reader, customScalarAdapters)
                        5 -> postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        6 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        // nullable() turns a JSON null country into a null property, while a
                        // present object goes through obj() and CountryAdapter. Country is the
                        // only nested field of the address read this way.
                        7 -> country = CountryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                        // location has no nullable() wrapper, so it must be an object. If the key
                        // is absent, the variable stays null and the !! at the return throws.
                        8 -> location = LocationAdapter.obj().fromJson(reader, customScalarAdapters)
                        9 -> additionalInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        10 -> selected = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // Only typename, street and location are forced with !!; every other argument may
                // be null. For example, an object holding only __typename, street and a location
                // {"latitude":52.5,"longitude":13.4} yields an address whose id, addressCode,
                // label, postalCode, city, country, additionalInformation and selected are all
                // null.
                return UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress.CustomerAddress(typename!!, id, addressCode, label, street!!, postalCode, city, country, location!!, additionalInformation, selected)
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress.CustomerAddress) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.typename)

                writer.name("id")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

                writer.name("dravirelCode")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.addressCode)

                writer.name("label")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)

                writer.name("street")
                StringAdapter.toJson(writer, customScalarAdapters, value.street)

                writer.name("postalCode")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)

                writer.name("city")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)

                writer.name("country")
                // Through nullable(), a null country is written as JSON null and a present one is
                // wrapped in braces by obj(), so this line needs no beginObject of its own.
                CountryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.country)

                writer.name("location")
                // location is never null, so its braces are written directly here rather than
                // through obj().
                writer.beginObject()
                LocationAdapter.toJson(writer, customScalarAdapters, value.location)
                writer.endObject()

                writer.name("additionalInformation")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInformation)

                writer.name("selected")
                NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.selected)
            }

            /**
             * This adapter is reached only through obj().nullable() in AddressAdapter, so its
             * fromJson runs for a present object and is not handed a JSON null.
             */
            object CountryAdapter : Adapter<UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress.CustomerAddress.CustomerAddressCountry> {

                /**
                 * Positions 0 and 1 match the when branches in fromJson. Both fields are nullable,
                 * so an empty object {} yields a country whose name and iso are both null.
                 */
                val COUNTRY_FIELDS = listOf("name", "iso")

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress.CustomerAddress.CustomerAddressCountry {
                    var name: String? = null
                    var iso: String? = null

                    while (true) {
                        when (reader.selectName(COUNTRY_FIELDS)) {
                            0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> iso = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    return UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress.CustomerAddress.CustomerAddressCountry(name, iso)
                }

                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress.CustomerAddress.CustomerAddressCountry) {
                    writer.name("name")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

                    writer.name("iso")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.iso)
                }
            }

            object LocationAdapter : Adapter<UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress.CustomerAddress.CustomerAddressLocation> {

                val LOCATION_FIELDS = listOf("latitude", "longitude")

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress.CustomerAddress.CustomerAddressLocation {
                    var latitude: Double? = null
                    var longitude: Double? = null

                    while (true) {
                        when (reader.selectName(LOCATION_FIELDS)) {
                            0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    // Both coordinates are required. An object holding only {"latitude":52.5}
                    // leaves longitude null, and the !! throws NullPointerException, so no partial
                    // location is built.
                    return UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress.CustomerAddress.CustomerAddressLocation(latitude!!, longitude!!)
                }

                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateAddressMutation.UpdateAddressData.UpdateCustomerAddress.CustomerAddress.CustomerAddressLocation) {
                    writer.name("latitude")
                    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)

                    writer.name("longitude")
                    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
                }
            }
        }
    }
}
