/*
 * Converts the JSON response of ClosestProvisioningStoreQuery into its Data model and back, using
 * one adapter object for each nested selection. The root adapter reads a single field and passes
 * the store object to ProvisioningStoreAdapter. That adapter in turn delegates the location, each
 * open-hours entry and the closed status to nested adapters, each wrapped with obj() so the
 * library opens and closes the JSON object around it. Every fromJson gathers fields into nullable
 * locals while names arrive in any order, then builds the model and throws NullPointerException on
 * any required field that never arrived. Every toJson writes fields back in the order of its
 * FIELD_NAMES list.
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
import io.renvanor.graphql.ClosestProvisioningStoreQuery
import io.renvanor.graphql.type.StoreClosedStatus

object ClosestProvisioningStoreAdapter5 : Adapter<ClosestProvisioningStoreQuery.Data> {
    /**
     * selectName returns a position in this list, so the numbers of the when branches below must
     * stay aligned with it.
     */
    val FIELD_NAMES = listOf("closestProvisioningStoreForUser")
    /**
     * Reads fields of an object the caller has already opened. Unlike the nested adapters reached
     * through obj(), this adapter makes no beginObject or endObject call.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosestProvisioningStoreQuery.Data {
        var _closestProvisioningStoreForUser: ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser? =
            null
        while (true) {
            // Any result that is not a listed index ends the loop, such as -1 once the object has
            // no more names.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _closestProvisioningStoreForUser =
                    ProvisioningStoreAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws NullPointerException if the response lacked closestProvisioningStoreForUser,
        // because Data declares that field as non-null.
        return ClosestProvisioningStoreQuery.Data(closestProvisioningStoreForUser = _closestProvisioningStoreForUser!!,)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ClosestProvisioningStoreQuery.Data
    ) {
        // Only the name and value are written here, so the caller must have begun the enclosing
        // JSON object.
        writer.name("closestProvisioningStoreForUser")
        ProvisioningStoreAdapter.obj().toJson(writer, customScalarAdapters, value.closestProvisioningStoreForUser)
    }

    object ProvisioningStoreAdapter :
        Adapter<ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser> {
        /**
         * The nine names map to when branches 0 to 8 in fromJson; for example, "countryIso" sits
         * at index 4 and is routed to StringAdapter. Inserting or reordering a name means
         * renumbering those branches.
         */
        val FIELD_NAMES = listOf(
            "__typename",
            "id",
            "name",
            "currencyCode",
            "countryIso",
            "location",
            "openHours",
            "timeZone",
            "closed"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser {
            var _typename: String? = null
            var _id: String? = null
            var _name: String? = null
            var _currencyCode: Any? = null
            var _countryIso: String? = null
            var _location: ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser.Location? =
                null
            var _openHours: List<ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser.OpenHour>? =
                null
            var _timeZone: Any? = null
            var _closed: ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser.Closed? = null

            // Fields may come in any order, and if a name repeats, the later value overwrites the
            // earlier one.
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // currencyCode and timeZone go through AnyAdapter, so whatever JSON shape the
                    // server sends (string, number, map or list) is kept as an untyped value.
                    3 -> _currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _countryIso = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _location =
                        CoordinatesAdapter.obj().fromJson(reader, customScalarAdapters)
                    // nullable() turns a JSON null into a null list; otherwise list() reads an
                    // array and applies obj() to each element, so an empty array gives an empty
                    // list.
                    6 -> _openHours = OpenHoursAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    7 -> _timeZone = AnyAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _closed =
                        StoreStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // openHours and closed are the only store fields that may be missing or null and stay
            // null without throwing; the other seven are forced with !!.
            return ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser(
                typename = _typename!!,
                id = _id!!,
                name = _name!!,
                currencyCode = _currencyCode!!,
                countryIso = _countryIso!!,
                location = _location!!,
                openHours = _openHours,
                timeZone = _timeZone!!,
                closed = _closed,
            )
        }

        /**
         * All nine keys are always written. For a null openHours or closed, nullable() emits a
         * JSON null, so the output keeps the same key set.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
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
            StoreStatusAdapter.obj().nullable()
                .toJson(writer, customScalarAdapters, value.closed)
        }

        object CoordinatesAdapter :
            Adapter<ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser.Location> {
            val FIELD_NAMES = listOf(
                "latitude",
                "longitude"
            )

            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser.Location {
                var _latitude: Double? = null
                var _longitude: Double? = null
                while (true) {
                    when (reader.selectName(FIELD_NAMES)) {
                        0 -> _latitude =
                            DoubleAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _longitude =
                            DoubleAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Both coordinates are required: {"latitude": 52.1, "longitude": 4.3} yields
                // Location(52.1, 4.3), while an object holding only latitude throws at
                // longitude!!.
                return ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser.Location(
                    latitude = _latitude!!,
                    longitude = _longitude!!
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser.Location
            ) {
                writer.name("latitude")
                DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
                writer.name("longitude")
                DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
            }
        }

        object OpenHoursAdapter :
            Adapter<ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser.OpenHour> {
            val FIELD_NAMES = listOf(
                "closeTime",
                "dayOfWeek",
                "openTime"
            )

            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser.OpenHour {
                var _closeTime: String? = null
                var _dayOfWeek: Int? = null
                var _openTime: String? = null
                while (true) {
                    when (reader.selectName(FIELD_NAMES)) {
                        0 -> _closeTime = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _dayOfWeek = IntAdapter.fromJson(reader, customScalarAdapters)
                        2 -> _openTime = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Every opening-hours entry needs all three fields; dayOfWeek is read as an Int,
                // and the two times are kept as raw strings without parsing.
                return ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser.OpenHour(
                    closeTime = _closeTime!!,
                    dayOfWeek = _dayOfWeek!!,
                    openTime = _openTime!!
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser.OpenHour
            ) {
                writer.name("closeTime")
                StringAdapter.toJson(writer, customScalarAdapters, value.closeTime)
                writer.name("dayOfWeek")
                IntAdapter.toJson(writer, customScalarAdapters, value.dayOfWeek)
                writer.name("openTime")
                StringAdapter.toJson(writer, customScalarAdapters, value.openTime)
            }
        }

        object StoreStatusAdapter :
            Adapter<ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser.Closed> {
            val FIELD_NAMES = listOf("status", "until")
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser.Closed {
                var _status: StoreClosedStatus? = null
                var _until: String? = null
                while (true) {
                    when (reader.selectName(FIELD_NAMES)) {
                        0 -> {
                            // The status is read straight from the reader instead of through an
                            // adapter, so a null result fails at !! rather than reaching the
                            // UNKNOWN__ fallback below.
                            val rawValue = reader.nextString()!!
                            // Raw values without a matching constant fall back to UNKNOWN__
                            _status = StoreClosedStatus.values().firstOrNull { it.rawValue == rawValue }
                                ?: StoreClosedStatus.UNKNOWN__
                        }
                        1 -> _until = NullableStringAdapter.fromJson(
                            reader,
                            customScalarAdapters
                        )
                        else -> break
                    }
                }
                // Once a closed object is present its status is mandatory, whereas until may be
                // absent or null.
                return ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser.Closed(
                    status = _status!!,
                    until = _until
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: ClosestProvisioningStoreQuery.Data.ClosestProvisioningStoreForUser.Closed
            ) {
                writer.name("status")
                // The enum is written back as its rawValue string, reversing the lookup done in
                // fromJson.
                writer.value(value.status.rawValue)
                writer.name("until")
                NullableStringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.until
                )
            }
        }
    }
}
