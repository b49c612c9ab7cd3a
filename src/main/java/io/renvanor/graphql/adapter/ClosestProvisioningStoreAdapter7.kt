/*
 * Converts the JSON response of the closest-provisioning-store query to Data objects and back,
 * using one nested adapter per object level. The top adapter reads the single store field through
 * StoreAdapter, which hands the closed status, each opening-hours entry and the delivery offers to
 * their own adapters. Each fromJson collects fields into local nullable variables while selectName
 * keeps matching names, then builds the object, so the order of fields in the input does not
 * matter. The inner adapters read and write only fields: the enclosing braces come from
 * ObjectAdapter when reading and from explicit beginObject/endObject calls when writing, so the
 * two must stay paired. Required fields are asserted with !!, so a missing one throws
 * NullPointerException.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.facebook.internal.security.b
import io.renvanor.graphql.ClosestProvisioningStoreStatusForLoggedInUserQuery.Data
import io.renvanor.graphql.ClosestProvisioningStoreStatusForLoggedInUserQuery.Data.ClosestProvisioningStoreForUser
import io.renvanor.graphql.ClosestProvisioningStoreStatusForLoggedInUserQuery.Data.ClosestProvisioningStoreForUser.Closed
import io.renvanor.graphql.ClosestProvisioningStoreStatusForLoggedInUserQuery.Data.ClosestProvisioningStoreForUser.OpenHour
import io.renvanor.graphql.ClosestProvisioningStoreStatusForLoggedInUserQuery.Data.ClosestProvisioningStoreForUser.StoreDeliveryOffers
import io.renvanor.graphql.type.StoreClosedStatus

object ClosestProvisioningStoreAdapter7 :
    Adapter<Data> {
    /**
     * Holds the one response name, for which selectName yields 0; the single when branch in
     * fromJson relies on that index.
     */
    val fieldNames = b.M("closestProvisioningStoreForUser")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        // Stays null if the name never appears, in which case the !! at the return throws
        // NullPointerException.
        var closestProvisioningStoreForUser:
                ClosestProvisioningStoreForUser? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                // ObjectAdapter opens and closes the nested JSON object around StoreAdapter, which
                // itself reads only the fields inside it.
                0 -> closestProvisioningStoreForUser =
                    ObjectAdapter(
                        StoreAdapter,
                        false,
                    ).fromJson(
                        reader,
                        customScalarAdapters,
                    )

                else -> break
            }
        }
        return Data(
            closestProvisioningStoreForUser!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data,
    ) {
        writer.name("closestProvisioningStoreForUser")
        // StoreAdapter writes bare fields, so the braces are opened here and closed after it
        // returns; dropping either call leaves unbalanced JSON.
        writer.beginObject()
        StoreAdapter.toJson(
            writer,
            customScalarAdapters,
            value.closestProvisioningStoreForUser,
        )
        writer.endObject()
    }

    object StoreAdapter :
        Adapter<ClosestProvisioningStoreForUser> {
        /**
         * The position of each name here is the index selectName returns, so the when branches 0
         * to 6 in fromJson must follow this exact order; inserting a name would shift every later
         * branch.
         */
        val fieldNames = b.N(
            arrayOf("id", "name", "timeZone", "closed",
                "openHours", "promiseTime", "storeDeliveryOffers"),
        )

        /**
         * Reads fields in whatever order they arrive, overwriting with the later value if a name
         * repeats, and stops at the first selectName result outside 0 to 6.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosestProvisioningStoreForUser {
            var id: String? = null
            var name: String? = null
            // Typed Any because AnyAdapter reads whatever JSON value is present; the constructor
            // still requires it to be non-null.
            var timeZone: Any? = null
            var closed: Closed? = null
            var openHours: List<OpenHour>? =
                null
            var promiseTime: Any? = null
            var storeDeliveryOffers:
                    StoreDeliveryOffers? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> id = StringAdapter.fromJson(
                        reader, customScalarAdapters,
                    )
                    1 -> name = StringAdapter.fromJson(
                        reader, customScalarAdapters,
                    )
                    2 -> timeZone = AnyAdapter.fromJson(
                        reader, customScalarAdapters,
                    )
                    // The nullable wrapper lets a JSON null leave closed as null, and the store is
                    // still built in that case.
                    3 -> closed =
                        ObjectAdapter(ClosedStatusAdapter, false).nullable()
                            .fromJson(reader, customScalarAdapters)
                    // The list may stay null; like closed and promiseTime, it is passed to the
                    // constructor without !!.
                    4 -> {
                        @Suppress("UNCHECKED_CAST")
                        openHours =
                            androidx.compose.foundation.lazy.j0.c(
                                ObjectAdapter(OpenHoursAdapter, false),
                                reader,
                                customScalarAdapters,
                            ) as List<OpenHour>?
                    }

                    // NullableAnyAdapter accepts JSON null, unlike the AnyAdapter used for
                    // timeZone, which matches promiseTime being passed without !!.
                    5 -> promiseTime = NullableAnyAdapter.fromJson(
                        reader, customScalarAdapters,
                    )
                    // Not wrapped in nullable and asserted with !! below, so storeDeliveryOffers
                    // is required.
                    6 -> storeDeliveryOffers =
                        ObjectAdapter(
                            DeliveryOffersAdapter,
                            false,
                        ).fromJson(
                            reader,
                            customScalarAdapters,
                        )

                    else -> break
                }
            }
            // id, name, timeZone and storeDeliveryOffers are required; if any never arrived, its
            // !! throws NullPointerException and no partial object is returned.
            return ClosestProvisioningStoreForUser(
                id!!,
                name!!,
                timeZone!!,
                closed,
                openHours,
                promiseTime,
                storeDeliveryOffers!!,
            )
        }

        /**
         * Writes every field in the same order as fieldNames; closed and promiseTime go through
         * nullable adapters, so a null value is written as JSON null rather than skipped.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ClosestProvisioningStoreForUser,
        ) {
            writer.name("id")
            StringAdapter.toJson(
                writer,
                customScalarAdapters,
                value.id,
            )
            writer.name("name")
            StringAdapter.toJson(
                writer,
                customScalarAdapters,
                value.name,
            )
            writer.name("timeZone")
            AnyAdapter.toJson(
                writer,
                customScalarAdapters,
                value.timeZone,
            )
            writer.name("closed")
            ObjectAdapter(ClosedStatusAdapter, false).nullable().toJson(
                writer,
                customScalarAdapters,
                value.closed,
            )
            writer.name("openHours")
            androidx.compose.ui.unit.b.g(
                ObjectAdapter(
                    OpenHoursAdapter,
                    false,
                ),
            ).toJson(
                writer,
                customScalarAdapters,
                value.openHours,
            )
            writer.name("promiseTime")
            NullableAnyAdapter.toJson(
                writer,
                customScalarAdapters,
                value.promiseTime,
            )
            writer.name("storeDeliveryOffers")
            // DeliveryOffersAdapter writes bare fields, so the braces are supplied here, mirroring
            // the ObjectAdapter used when reading.
            writer.beginObject()
            DeliveryOffersAdapter.toJson(
                writer,
                customScalarAdapters,
                value.storeDeliveryOffers,
            )
            writer.endObject()
        }

        /**
         * Reads status as an enum from its raw string and until as an optional string; only status
         * is required.
         */
        object ClosedStatusAdapter :
            Adapter<Closed> {
            val fieldNames =
                b.N(arrayOf("status", "until"))

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Closed {
                var status: StoreClosedStatus? = null
                var until: String? = null
                while (true) {
                    when (reader.selectName(fieldNames)) {
                        0 -> {
                            // The !! rejects a null string here, before status is matched against
                            // the enum values.
                            val rawValue = reader.nextString()!!
                            // Unrecognised raw values map to UNKNOWN__
                            status = StoreClosedStatus.values().firstOrNull { it.rawValue == rawValue }
                                ?: StoreClosedStatus.UNKNOWN__
                        }
                        1 -> until = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // status!! throws if the name was absent; until may stay null.
                return Closed(
                    status!!,
                    until,
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: Closed,
            ) {
                writer.name("status")
                // Writes the enum's rawValue, the same text fromJson matches against, so a known
                // status round-trips; an unrecognised input string is not recovered, since only
                // the enum value is kept.
                writer.value(value.status.rawValue)
                writer.name("until")
                NullableStringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.until,
                )
            }
        }

        /**
         * All three fields are required; dayOfWeek is read as an Int and both times as plain
         * strings, with no parsing.
         */
        object OpenHoursAdapter :
            Adapter<OpenHour> {
            val fieldNames =
                b.N(arrayOf("closeTime", "dayOfWeek", "openTime"))

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OpenHour {
                var closeTime: String? = null
                var dayOfWeek: Int? = null
                var openTime: String? = null
                while (true) {
                    when (reader.selectName(fieldNames)) {
                        0 -> closeTime =
                            StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> dayOfWeek =
                            IntAdapter.fromJson(reader, customScalarAdapters)
                        2 -> openTime =
                            StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Any field that never arrived makes its !! throw NullPointerException.
                return OpenHour(
                    closeTime!!,
                    dayOfWeek!!,
                    openTime!!,
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: OpenHour,
            ) {
                writer.name("closeTime")
                StringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.closeTime,
                )
                writer.name("dayOfWeek")
                // Writes dayOfWeek, then the "openTime" name
                androidx.compose.foundation.gestures.b1.c(
                    value.dayOfWeek,
                    IntAdapter,
                    writer,
                    customScalarAdapters,
                    "openTime",
                )
                // No name call comes before this value because the helper above already wrote the
                // openTime name; adding one here would write the name twice.
                StringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.openTime,
                )
            }
        }

        /**
         * charterEnabled is required and formattedDeliveryTime is optional.
         */
        object DeliveryOffersAdapter :
            Adapter<StoreDeliveryOffers> {
            val fieldNames =
                b.N(arrayOf("charterEnabled", "formattedDeliveryTime"))

            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters,
            ): StoreDeliveryOffers {
                var charterEnabled: Boolean? = null
                var formattedDeliveryTime: String? = null
                while (true) {
                    when (reader.selectName(fieldNames)) {
                        0 -> charterEnabled =
                            BooleanAdapter.fromJson(reader, customScalarAdapters)
                        1 -> formattedDeliveryTime =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // charterEnabled!! throws when that name is absent, while a missing
                // formattedDeliveryTime simply stays null.
                return StoreDeliveryOffers(
                    charterEnabled!!,
                    formattedDeliveryTime,
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: StoreDeliveryOffers,
            ) {
                writer.name("charterEnabled")
                // Writes charterEnabled, then the "formattedDeliveryTime" name
                androidx.compose.ui.node.x.b(
                    value.charterEnabled,
                    BooleanAdapter,
                    writer,
                    customScalarAdapters,
                    "formattedDeliveryTime",
                )
                // Only the value is written here because the helper above wrote the
                // formattedDeliveryTime name; a null value becomes JSON null.
                NullableStringAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    value.formattedDeliveryTime,
                )
            }
        }
    }
}
