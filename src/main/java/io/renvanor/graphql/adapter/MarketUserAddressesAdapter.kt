/*
 * Converts the JSON `data` object of GetAllAddressesQuery to and from its Kotlin classes through
 * nested adapter objects. The outer adapter reads `marketUserAddresses`, UserAddressesData reads
 * the `addresses` list, AddressList reads each address, and CountryAdapter and LocationAdapter
 * read each address's nested objects. Each fromJson loops over the current object's names with
 * selectName, stores each matched value in a local, and builds the data class once the names run
 * out. Each toJson writes its names in RESPONSE_NAMES order and relies on the obj() wrapper its
 * parent applies for the braces.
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
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.GetAllAddressesQuery

/**
 * Reads and writes the `data` object of GetAllAddressesQuery. The object braces come from the
 * caller's wrapping; this adapter only handles the fields inside them.
 */
object MarketUserAddressesAdapter : Adapter<GetAllAddressesQuery.Data> {
    /**
     * The position of each name in this list is the number the when branch below matches on, so a
     * name added here needs a branch with the same index.
     */
    val RESPONSE_NAMES = listOf("marketUserAddresses")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllAddressesQuery.Data {
        var _marketUserAddresses: GetAllAddressesQuery.Data.MarketUserAddresses? = null
        // The loop ends when selectName returns a value that no branch handles, which finishes the
        // read of this object. If a name appears twice, the later value overwrites the earlier
        // one.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() wraps the nested adapter so that the reader enters and leaves the
                // `marketUserAddresses` object around the field reads.
                0 -> _marketUserAddresses = UserAddressesData.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The field is required. If no `marketUserAddresses` name was read, the local is still
        // null and !! throws NullPointerException.
        return GetAllAddressesQuery.Data(marketUserAddresses = _marketUserAddresses!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllAddressesQuery.Data) {
        writer.name("marketUserAddresses")
        // value.marketUserAddresses is non-null here, so no nullable() wrapper is used, which
        // matches the required read above.
        UserAddressesData.obj().toJson(writer, customScalarAdapters, value.marketUserAddresses)
    }

    /**
     * Reads and writes the `marketUserAddresses` object, whose only field is the optional
     * `addresses` list.
     */
    object UserAddressesData : Adapter<GetAllAddressesQuery.Data.MarketUserAddresses> {
        val RESPONSE_NAMES = listOf("addresses")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllAddressesQuery.Data.MarketUserAddresses {
            var _addresses: List<GetAllAddressesQuery.Data.MarketUserAddresses.Address?>? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Read the chain from the right. The outer nullable() lets `addresses` be JSON
                    // null, list() reads the array, the inner nullable() lets any element be null,
                    // and obj() enters each element's object. So `"addresses": [null, {...}]`
                    // gives a two-item list whose first item is null, and `"addresses": null`
                    // gives null.
                    0 -> _addresses = AddressList.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Unlike the outer data, a missing `addresses` name is allowed and leaves addresses
            // null.
            return GetAllAddressesQuery.Data.MarketUserAddresses(
                    addresses = _addresses
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllAddressesQuery.Data.MarketUserAddresses) {
            writer.name("addresses")
            // Uses the same adapter chain as the read, so a null list and null elements are
            // written as JSON null.
            AddressList.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.addresses)
        }

        /**
         * Reads and writes one address object. Its nested country and location objects go through
         * CountryAdapter and LocationAdapter.
         */
        object AddressList : Adapter<GetAllAddressesQuery.Data.MarketUserAddresses.Address> {
            /**
             * There are eleven names, indexed 0 to 10, and the when branches in fromJson rely on
             * this order. For example, "city" is index 6 and is read by branch 6.
             */
            val RESPONSE_NAMES = listOf("__typename", "id", "dravirelCode", "label", "street", "postalCode", "city", "country", "location", "additionalInformation", "selected")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllAddressesQuery.Data.MarketUserAddresses.Address {
                var __typename: String? = null
                var _id: String? = null
                var _dravirelCode: String? = null
                var _label: String? = null
                var _street: String? = null
                var _postalCode: String? = null
                var _city: String? = null
                var _country: GetAllAddressesQuery.Data.MarketUserAddresses.Address.Country? = null
                var _location: GetAllAddressesQuery.Data.MarketUserAddresses.Address.Location? = null
                var _additionalInformation: String? = null
                var _selected: Boolean? = null

                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // __typename and street (branch 4) use StringAdapter, which fails on JSON
                        // null. The other string fields use NullableStringAdapter and may be null.
                        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> _dravirelCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        3 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        4 -> _street = StringAdapter.fromJson(reader, customScalarAdapters)
                        5 -> _postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        6 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        // Country may be JSON null because of nullable(). Location on the next
                        // line has no such wrapper and must be an object.
                        7 -> _country = CountryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                        8 -> _location = LocationAdapter.obj().fromJson(reader, customScalarAdapters)
                        9 -> _additionalInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        10 -> _selected = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                        else -> break
                    }
                }

                // __typename, street and location are required. If any of their names never
                // appeared, the matching local is null and !! throws NullPointerException. All
                // other fields stay null when absent.
                return GetAllAddressesQuery.Data.MarketUserAddresses.Address(
                        __typename = __typename!!,
                        id = _id,
                        dravirelCode = _dravirelCode,
                        label = _label,
                        street = _street!!,
                        postalCode = _postalCode,
                        city = _city,
                        country = _country,
                        location = _location!!,
                        additionalInformation = _additionalInformation,
                        selected = _selected
                )
            }

            /**
             * Writes every field, nulls included, in the same order as RESPONSE_NAMES.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllAddressesQuery.Data.MarketUserAddresses.Address) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("id")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
                writer.name("dravirelCode")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.dravirelCode)
                writer.name("label")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
                writer.name("street")
                StringAdapter.toJson(writer, customScalarAdapters, value.street)
                writer.name("postalCode")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
                writer.name("city")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
                writer.name("country")
                CountryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.country)
                writer.name("location")
                LocationAdapter.obj().toJson(writer, customScalarAdapters, value.location)
                writer.name("additionalInformation")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInformation)
                writer.name("selected")
                NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.selected)
            }

            /**
             * Reads and writes an address's country, whose name and iso may both be null or
             * absent.
             */
            object CountryAdapter : Adapter<GetAllAddressesQuery.Data.MarketUserAddresses.Address.Country> {
                val RESPONSE_NAMES = listOf("name", "iso")

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllAddressesQuery.Data.MarketUserAddresses.Address.Country {
                    var _name: String? = null
                    var _iso: String? = null

                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> _iso = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                            else -> break
                        }
                    }

                    return GetAllAddressesQuery.Data.MarketUserAddresses.Address.Country(
                            name = _name,
                            iso = _iso
                    )
                }

                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllAddressesQuery.Data.MarketUserAddresses.Address.Country) {
                    writer.name("name")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
                    writer.name("iso")
                    NullableStringAdapter.toJson(writer, customScalarAdapters, value.iso)
                }
            }

            /**
             * Reads and writes an address's coordinates, and both are required doubles.
             */
            object LocationAdapter : Adapter<GetAllAddressesQuery.Data.MarketUserAddresses.Address.Location> {
                val RESPONSE_NAMES = listOf("latitude", "longitude")

                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllAddressesQuery.Data.MarketUserAddresses.Address.Location {
                    var _latitude: Double? = null
                    var _longitude: Double? = null

                    while (true) {
                        when (reader.selectName(RESPONSE_NAMES)) {
                            0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)

                            else -> break
                        }
                    }

                    // A location that lacks latitude or longitude makes !! throw
                    // NullPointerException, so every location that is read carries both numbers.
                    return GetAllAddressesQuery.Data.MarketUserAddresses.Address.Location(
                            latitude = _latitude!!,
                            longitude = _longitude!!
                    )
                }

                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllAddressesQuery.Data.MarketUserAddresses.Address.Location) {
                    writer.name("latitude")
                    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
                    writer.name("longitude")
                    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
                }
            }
        }
    }
}
