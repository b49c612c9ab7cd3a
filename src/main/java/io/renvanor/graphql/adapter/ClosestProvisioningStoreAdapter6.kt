/*
 * Converts the JSON data of the closest provisioning store query to and from its typed result, one
 * nested adapter per object level: the root object holds the store, and the store holds a
 * location, an optional list of open hours and an optional closed status. Each fromJson loops over
 * the reader's field names, matches them against that level's RESPONSE_NAMES by index, and builds
 * the result once the loop stops. Each toJson writes the same fields in the same order. Nested
 * objects are wrapped with obj(), lists with list(), and optional values with nullable().
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.ClosestProvisioningStoreQuery2
import io.renvanor.graphql.type.StoreClosedStatus

/**
 * Root adapter for the query's data. Its only field is the required closestProvisioningStore
 * object.
 */
object ClosestProvisioningStoreAdapter6 : Adapter<ClosestProvisioningStoreQuery2.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosestProvisioningStoreQuery2.Data {
        var _closestProvisioningStore: ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore? = null
        // Reads until selectName gives an index the when has no branch for. Any field that was
        // never matched stays null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() wraps StoreAdapter, so the store's JSON object is entered before its
                // fields are read and left after them.
                0 -> _closestProvisioningStore = StoreAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The store is required, so a response without it throws here instead of giving a Data
        // with a null store.
        return ClosestProvisioningStoreQuery2.Data(closestProvisioningStore = _closestProvisioningStore!!)
    }

    /**
     * Writes only a name and its value, so the caller must already have opened the enclosing JSON
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClosestProvisioningStoreQuery2.Data) {
        writer.name("closestProvisioningStore")
        StoreAdapter.obj().toJson(writer, customScalarAdapters, value.closestProvisioningStore)
    }

    /**
     * Store level of the response. Seven fields are required, and only openHours and closed may be
     * absent or null.
     */
    object StoreAdapter : Adapter<ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore {
            var _typeName: String? = null
            var _id: String? = null
            var _name: String? = null
            // currencyCode and timeZone are read through AnyAdapter. Whatever JSON value arrives
            // is kept untyped, as Any.
            var _currencyCode: Any? = null
            var _countryIso: String? = null
            var _location: ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore.Location? = null
            var _openHours: List<ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore.OpenHour>? = null
            var _timeZone: Any? = null
            var _closed: ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore.Closed? = null
            while (true) {
                // Here RESPONSE_NAMES means StoreAdapter's own list, so each branch number is that
                // name's position in it. For example, "openHours" is 6 and "closed" is 8.
                // Reordering the list without renumbering the branches would put values into the
                // wrong fields.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _countryIso = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _location = CoordinatesAdapter.obj().fromJson(reader, customScalarAdapters)
                    // The chain reads a JSON null as null, or else an array whose elements are
                    // each an OpenHour object.
                    6 -> _openHours = OpenHoursAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    7 -> _timeZone = AnyAdapter.fromJson(reader, customScalarAdapters)
                    // A JSON null here leaves closed as null, which the constructor accepts.
                    8 -> _closed = ClosedInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each !! throws if its field was missing from the response. openHours and closed are
            // passed through, so they may be null.
            return ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore(
                __typename = _typeName!!,
                id = _id!!,
                name = _name!!,
                currencyCode = _currencyCode!!,
                countryIso = _countryIso!!,
                location = _location!!,
                openHours = _openHours,
                timeZone = _timeZone!!,
                closed = _closed
            )
        }

        /**
         * Writes every field, including the optional ones. A null openHours or closed is written
         * as a JSON null, not left out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("currencyCode")
            AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
            writer.name("countryIso")
            StringAdapter.toJson(writer, customScalarAdapters, value.countryIso)
            writer.name("location")
            CoordinatesAdapter.obj().toJson(writer, customScalarAdapters, value.location)
            writer.name("openHours")
            OpenHoursAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.openHours)
            writer.name("timeZone")
            AnyAdapter.toJson(writer, customScalarAdapters, value.timeZone)
            writer.name("closed")
            ClosedInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.closed)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "currencyCode", "countryIso", "location", "openHours", "timeZone", "closed")

        /**
         * Closed status of the store: a required enum status plus an optional until string.
         */
        object ClosedInfoAdapter : Adapter<ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore.Closed> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore.Closed {
                var _status: StoreClosedStatus? = null
                var _until: String? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> {
                            // A JSON null status throws here, so status is required even before
                            // the enum lookup runs.
                            val rawValue = reader.nextString()!!
                            // Statuses this client does not know map to UNKNOWN__
                            _status = StoreClosedStatus.values().firstOrNull { it.rawValue == rawValue }
                                ?: StoreClosedStatus.UNKNOWN__
                        }
                        // until may be a JSON null, and that is kept as null.
                        1 -> _until = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                return ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore.Closed(
                    status = _status!!,
                    until = _until
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore.Closed) {
                writer.name("status")
                // Writes the enum's rawValue. For a status read as UNKNOWN__, the string the
                // server sent was not kept, so UNKNOWN__'s own rawValue is written.
                writer.value(value.status.rawValue)
                writer.name("until")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.until)
            }

            val RESPONSE_NAMES: List<String> = listOf("status", "until")
        }

        /**
         * Coordinates of the store. Both values are read through DoubleAdapter and are required.
         */
        object CoordinatesAdapter : Adapter<ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore.Location> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore.Location {
                var _latitude: Double? = null
                var _longitude: Double? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // If either coordinate is missing, the !! throws and the whole store fails to
                // parse.
                return ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore.Location(
                    latitude = _latitude!!,
                    longitude = _longitude!!
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore.Location) {
                writer.name("latitude")
                DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
                writer.name("longitude")
                DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
            }

            val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")
        }

        /**
         * One entry of the openHours array. All three fields are required.
         */
        object OpenHoursAdapter : Adapter<ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore.OpenHour> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore.OpenHour {
                var _closeTime: String? = null
                var _dayOfWeek: Int? = null
                var _openTime: String? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _closeTime = StringAdapter.fromJson(reader, customScalarAdapters)
                        // dayOfWeek is read as an Int. This adapter does no range check on it.
                        1 -> _dayOfWeek = IntAdapter.fromJson(reader, customScalarAdapters)
                        2 -> _openTime = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                return ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore.OpenHour(
                    closeTime = _closeTime!!,
                    dayOfWeek = _dayOfWeek!!,
                    openTime = _openTime!!
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClosestProvisioningStoreQuery2.Data.ClosestProvisioningStore.OpenHour) {
                writer.name("closeTime")
                StringAdapter.toJson(writer, customScalarAdapters, value.closeTime)
                writer.name("dayOfWeek")
                IntAdapter.toJson(writer, customScalarAdapters, value.dayOfWeek)
                writer.name("openTime")
                StringAdapter.toJson(writer, customScalarAdapters, value.openTime)
            }

            /**
             * The positions here match the branches 0 to 2 in fromJson above.
             */
            val RESPONSE_NAMES: List<String> = listOf("closeTime", "dayOfWeek", "openTime")
        }
    }

    /**
     * The root level has a single name, so the only branch in fromJson is 0.
     */
    val RESPONSE_NAMES: List<String> = listOf("closestProvisioningStore")
}
