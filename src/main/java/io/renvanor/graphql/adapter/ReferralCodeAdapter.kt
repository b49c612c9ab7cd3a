/*
 * Converts the JSON response of ReferralCodeQuery into its Data object and back.
 * ReferralCodeAdapter reads the top-level referralCode field and hands the nested object to
 * ReferralInfoAdapter. ReferralInfoAdapter in turn hands its three money objects to MoneyAdapter,
 * RefereeRewardAdapter and ReferralRewardAdapter, which share the same six fields and differ only
 * in the type they build. Each nested read goes through ObjectAdapter, which steps into and out of
 * the JSON object, so the inner fromJson methods start already inside it. The toJson methods
 * mirror this by calling beginObject and endObject themselves around each nested write.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.ReferralCodeQuery
import io.renvanor.graphql.type.LongType

/**
 * Reads and writes the root data object without opening or closing it, so the caller positions the
 * reader inside that object and wraps the writer output in beginObject and endObject.
 */
object ReferralCodeAdapter : Adapter<ReferralCodeQuery.Data> {
    /**
     * Indexes in this list select the when branches in fromJson, so index 0 is referralCode;
     * reordering or inserting names changes which branch handles which field.
     */
    val fieldNames = listOf("referralCode")

    /**
     * Reads names until selectName returns anything other than 0, so fields may arrive in any
     * order. A repeated referralCode overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReferralCodeQuery.Data {
        var referralCode: ReferralCodeQuery.Data.ReferralCode? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                // ObjectAdapter steps into and out of the nested object around the
                // ReferralInfoAdapter read, which expects to start inside the braces.
                0 -> referralCode = ObjectAdapter(ReferralInfoAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If referralCode never appeared, the !! throws NullPointerException, so a missing field
        // fails the whole parse instead of returning partial data.
        return ReferralCodeQuery.Data(referralCode!!)
    }

    /**
     * Writes only the referralCode entry, into whatever object the caller has already opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReferralCodeQuery.Data) {
        with(writer) {
            name("referralCode")
            // The braces are written here because ReferralInfoAdapter.toJson writes only the
            // entries of the object, matching the ObjectAdapter wrapping in fromJson.
            beginObject()
            ReferralInfoAdapter.toJson(this, customScalarAdapters, value.referralCode)
            endObject()
        }
    }

    /**
     * Builds RefereeMinOrderValue with the same field list and steps as RefereeRewardAdapter and
     * ReferralRewardAdapter, so a change to the shared money fields has to be made in all three.
     */
    object MoneyAdapter :
        Adapter<ReferralCodeQuery.Data.ReferralCode.RefereeMinOrderValue> {
        /**
         * The six names map by index to the when branches in fromJson; for example, index 3 is
         * value, which is read through the Long custom scalar adapter.
         */
        val fieldNames = listOf(
            "__typename",
            "currencyCode",
            "precision",
            "value",
            "unsafeValue",
            "formatted"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ReferralCodeQuery.Data.ReferralCode.RefereeMinOrderValue {
            // Each field starts null so that the final !! calls can tell which ones the JSON
            // lacked.
            var typename: String? = null
            var currencyCode: Any? = null
            var precision: Int? = null
            var value: Long? = null
            var unsafeValue: Double? = null
            var formatted: String? = null

            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // AnyAdapter keeps currencyCode as whatever JSON value arrives, such as a
                    // string or a nested map, without checking its type.
                    1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                    2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                    // value is not read by a built-in adapter. Its adapter is looked up from
                    // customScalarAdapters by LongType's type, so reading depends on what the
                    // caller registered there.
                    3 -> value =
                        customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)

                    4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // All six fields are required. Any one left null throws NullPointerException from !!,
            // which also aborts the reads of the enclosing objects.
            return ReferralCodeQuery.Data.ReferralCode.RefereeMinOrderValue(
                typename!!,
                currencyCode!!,
                precision!!,
                value!!,
                unsafeValue!!,
                formatted!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReferralCodeQuery.Data.ReferralCode.RefereeMinOrderValue
        ) {
            // Entries are written in fieldNames order. The reader matches by name, so order does
            // not matter for a round trip, but each name must be the same string that fromJson
            // selects.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("currencyCode")
            AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
            writer.name("precision")
            IntAdapter.toJson(writer, customScalarAdapters, value.precision)
            writer.name("value")
            // Uses the same LongType adapter lookup as fromJson, so both directions go through one
            // custom scalar adapter.
            customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
            writer.name("unsafeValue")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
            writer.name("formatted")
            StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }
    }

    /**
     * Same six-field reader and writer as MoneyAdapter, producing RefereeReward instead.
     */
    object RefereeRewardAdapter :
        Adapter<ReferralCodeQuery.Data.ReferralCode.RefereeReward> {
        val fieldNames = listOf(
            "__typename",
            "currencyCode",
            "precision",
            "value",
            "unsafeValue",
            "formatted"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ReferralCodeQuery.Data.ReferralCode.RefereeReward {
            var typename: String? = null
            var currencyCode: Any? = null
            var precision: Int? = null
            var value: Long? = null
            var unsafeValue: Double? = null
            var formatted: String? = null

            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                    2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> value =
                        customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)

                    4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // As in MoneyAdapter, a field the JSON lacked throws from !! here.
            return ReferralCodeQuery.Data.ReferralCode.RefereeReward(
                typename!!,
                currencyCode!!,
                precision!!,
                value!!,
                unsafeValue!!,
                formatted!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReferralCodeQuery.Data.ReferralCode.RefereeReward
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("currencyCode")
            AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
            writer.name("precision")
            IntAdapter.toJson(writer, customScalarAdapters, value.precision)
            writer.name("value")
            customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
            writer.name("unsafeValue")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
            writer.name("formatted")
            StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }
    }

    /**
     * Third copy of the six-field money adapter, producing ReferralReward.
     */
    object ReferralRewardAdapter :
        Adapter<ReferralCodeQuery.Data.ReferralCode.ReferralReward> {
        val fieldNames = listOf(
            "__typename",
            "currencyCode",
            "precision",
            "value",
            "unsafeValue",
            "formatted"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ReferralCodeQuery.Data.ReferralCode.ReferralReward {
            var typename: String? = null
            var currencyCode: Any? = null
            var precision: Int? = null
            var value: Long? = null
            var unsafeValue: Double? = null
            var formatted: String? = null

            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                    2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> value =
                        customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)

                    4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Same required-field rule as the other money adapters: a missing entry throws from
            // !!.
            return ReferralCodeQuery.Data.ReferralCode.ReferralReward(
                typename!!,
                currencyCode!!,
                precision!!,
                value!!,
                unsafeValue!!,
                formatted!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReferralCodeQuery.Data.ReferralCode.ReferralReward
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("currencyCode")
            AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
            writer.name("precision")
            IntAdapter.toJson(writer, customScalarAdapters, value.precision)
            writer.name("value")
            customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, value.value)
            writer.name("unsafeValue")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.unsafeValue)
            writer.name("formatted")
            StringAdapter.toJson(writer, customScalarAdapters, value.formatted)
        }
    }

    /**
     * Reads and writes the referralCode object, which holds two strings plus three nested money
     * objects, each delegated to its own adapter.
     */
    object ReferralInfoAdapter :
        Adapter<ReferralCodeQuery.Data.ReferralCode> {
        /**
         * Index order here fixes the when branches: 0 is code, 1 is link, and 2 to 4 are the three
         * money objects.
         */
        val fieldNames = listOf(
            "code",
            "link",
            "refereeMinOrderValue",
            "refereeReward",
            "referralReward"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ReferralCodeQuery.Data.ReferralCode {
            var code: String? = null
            var link: String? = null
            var refereeMinOrderValue: ReferralCodeQuery.Data.ReferralCode.RefereeMinOrderValue? = null
            var refereeReward: ReferralCodeQuery.Data.ReferralCode.RefereeReward? = null
            var referralReward: ReferralCodeQuery.Data.ReferralCode.ReferralReward? = null

            loop@ while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
                    // ObjectAdapter consumes the nested object's braces, so MoneyAdapter starts
                    // inside them as its fromJson expects. The same holds for the two reward
                    // adapters below.
                    2 -> refereeMinOrderValue =
                        ObjectAdapter(MoneyAdapter, false).fromJson(reader, customScalarAdapters)

                    3 -> refereeReward =
                        ObjectAdapter(RefereeRewardAdapter, false).fromJson(reader, customScalarAdapters)

                    4 -> referralReward =
                        ObjectAdapter(ReferralRewardAdapter, false).fromJson(reader, customScalarAdapters)

                    else -> break@loop
                }
            }
            // code, link and all three money objects are required. A missing one throws from !!,
            // and the exception propagates out of ReferralCodeAdapter.fromJson, so no partial Data
            // is built.
            return ReferralCodeQuery.Data.ReferralCode(
                code!!,
                link!!,
                refereeMinOrderValue!!,
                refereeReward!!,
                referralReward!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReferralCodeQuery.Data.ReferralCode
        ) {
            // Writes entries into an object the caller has opened, as the root toJson does before
            // calling here.
            writer.name("code")
            StringAdapter.toJson(writer, customScalarAdapters, value.code)
            writer.name("link")
            StringAdapter.toJson(writer, customScalarAdapters, value.link)
            writer.name("refereeMinOrderValue")
            // Each money object is bracketed here because MoneyAdapter and the two reward adapters
            // write only entries, mirroring ObjectAdapter on the read side.
            writer.beginObject()
            MoneyAdapter.toJson(writer, customScalarAdapters, value.refereeMinOrderValue)
            writer.endObject()
            writer.name("refereeReward")
            writer.beginObject()
            RefereeRewardAdapter.toJson(writer, customScalarAdapters, value.refereeReward)
            writer.endObject()
            writer.name("referralReward")
            writer.beginObject()
            ReferralRewardAdapter.toJson(writer, customScalarAdapters, value.referralReward)
            // This closes only the nested reward object and leaves the referralCode object for the
            // root toJson to close.
            writer.endObject()
        }
    }
}
