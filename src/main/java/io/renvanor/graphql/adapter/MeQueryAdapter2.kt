/*
 * Converts the response of MeQuery between JSON and MeQuery.Data objects in both directions, using
 * the Apollo Kotlin adapter runtime. Reading goes from the top-level me entry to a polymorphic me
 * value. Its __typename picks either a CustomerMe, with contact fields and order statistics, or an
 * OtherMe that holds only the type name. The statistics then lead into four money objects and an
 * order count. Every fromJson loops on reader.selectName against a fixed name list, stores each
 * match in a nullable local and builds the result with !!, so a missing required field throws.
 * Nested values always pass through ObjectAdapter, which opens and closes the JSON object around
 * the inner adapter, and the indices in each when must follow the order of the list they select
 * from.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.MeQuery
import io.renvanor.graphql.type.LongType

/**
 * Top-level adapter for MeQuery.Data. Its single entry me is written and read through
 * MeTypeAdapter wrapped in ObjectAdapter, so the me value sits inside its own JSON object.
 */
object MeQueryAdapter2 : Adapter<MeQuery.Data> {
    /**
     * Name list that fromJson passes to selectName; index 0 in the when below refers to the me
     * entry in this list.
     */
    val RESPONSE_NAMES = com.facebook.internal.security.b.M("me")

    /**
     * Writes only the me entry. The braces of the surrounding object are left to whoever calls
     * this adapter, just as ObjectAdapter supplies them for the nested adapters further down.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeQuery.Data) {
        writer.X0("me")
        // The false argument tells ObjectAdapter not to buffer; the inner adapter therefore works
        // on the writer or reader stream directly.
        ObjectAdapter(MeTypeAdapter, false).toJson(writer, customScalarAdapters, value.me)
    }

    /**
     * Reads entries until selectName gives something other than 0. If me never appears, the local
     * stays null and the !! below throws a NullPointerException instead of returning an incomplete
     * Data.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Data {
        var me: MeQuery.Data.Me? = null

        while (true) {
            // RESPONSE_NAMES holds one name, so a match gives 0 and is decoded as a nested object;
            // any other result breaks the loop and ends reading at this level.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> me = ObjectAdapter(MeTypeAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return MeQuery.Data(
            me = me!!
        )
    }

    /**
     * Holds no adapter logic, only the name list that MeTypeAdapter.fromJson uses when the me
     * value is not a Customer.
     */
    object NonCustomerAdapter {
        val TYPE_NAME_FIELDS = com.facebook.internal.security.b.M("__typename")
    }

    /**
     * Handles the polymorphic me value. toJson branches on the Kotlin subtype and fromJson
     * branches on the __typename string, so both directions must agree that Customer maps to
     * CustomerMe and every other name maps to OtherMe.
     */
    object MeTypeAdapter : Adapter<MeQuery.Data.Me> {
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeQuery.Data.Me) {
            // A CustomerMe writes its five entries in the order of CUSTOMER_FIELDS. An OtherMe
            // writes only __typename, so reading it back yields an OtherMe with the same type
            // name.
            when(value) {
                is MeQuery.Data.CustomerMe -> {
                    with(value) {
                        writer.X0("__typename")
                        StringAdapter.toJson(writer, customScalarAdapters, __typename)
                        writer.X0("email")
                        StringAdapter.toJson(writer, customScalarAdapters, email)
                        writer.X0("name")
                        StringAdapter.toJson(writer, customScalarAdapters, name)
                        writer.X0("phoneNumber")
                        // phoneNumber is typed Any and goes through NullableAnyAdapter, so
                        // whatever value it holds is written by the generic Any handling instead
                        // of a typed adapter.
                        NullableAnyAdapter.toJson(writer, customScalarAdapters, phoneNumber)
                        writer.X0("orderDataStatistics")
                        // The statistics are nested in their own JSON object, because
                        // ObjectAdapter wraps CustomerAdapter here.
                        ObjectAdapter(CustomerAdapters.CustomerAdapter, false).toJson(writer, customScalarAdapters, orderDataStatistics)
                    }
                }
                is MeQuery.Data.OtherMe -> {
                    writer.X0("__typename")
                    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                }
            }
        }

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Data.Me {
            // The __typename decides which concrete type is read
            var typename: String = com.google.android.gms.common.wrappers.a.g0(reader)

            // Only the exact string Customer takes the customer branch. Any other value, for
            // example Guest, ends up as an OtherMe that carries that string.
            if (typename != "Customer") {
                // This loop reads any further __typename entries, and a later one replaces the
                // value found first; any other result of selectName ends the loop.
                while (true) {
                    when (reader.selectName(NonCustomerAdapter.TYPE_NAME_FIELDS)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                // The returned OtherMe holds nothing but the type name, so none of the customer
                // fields can be read from this branch.
                return MeQuery.Data.OtherMe(__typename = typename)
            }

            // Every field starts as null, so a field missing from the JSON is caught by the !!
            // checks in the constructor call below.
            var email: String? = null
            var name: String? = null
            var phoneNumber: Any? = null
            var orderDataStatistics: MeQuery.Data.CustomerMe.OrderDataStatistics? = null

            while (true) {
                // The indices follow CUSTOMER_FIELDS; for example the name phoneNumber gives 3 and
                // is read with AnyAdapter. Reordering that array without renumbering these
                // branches would send values into the wrong variables.
                when (reader.selectName(CustomerAdapters.CUSTOMER_FIELDS)) {
                    // A __typename met inside the object overwrites the value checked above, but
                    // the choice of CustomerMe has already been made and does not change.
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> phoneNumber = AnyAdapter.fromJson(reader, customScalarAdapters)
                    4 -> orderDataStatistics = ObjectAdapter(CustomerAdapters.CustomerAdapter, false).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // All four data fields are required. If any of them did not appear, its !! throws a
            // NullPointerException and no CustomerMe is returned.
            return MeQuery.Data.CustomerMe(
                __typename = typename,
                email = email!!,
                name = name!!,
                phoneNumber = phoneNumber!!,
                orderDataStatistics = orderDataStatistics!!
            )
        }
    }

    /**
     * Groups the customer name list with the statistics adapter and the four money adapters nested
     * inside it.
     */
    object CustomerAdapters {
        /**
         * Shared with MeTypeAdapter.fromJson; the position of each name in this array is the index
         * that the when there switches on, from 0 for __typename to 4 for orderDataStatistics.
         */
        val CUSTOMER_FIELDS = com.facebook.internal.security.b.N(
            arrayOf("__typename", "email", "name", "phoneNumber", "orderDataStatistics")
        )

        /**
         * Reads and writes the order statistics object: four money values, each through its own
         * adapter inside ObjectAdapter, plus an integer order count.
         */
        object CustomerAdapter : Adapter<MeQuery.Data.CustomerMe.OrderDataStatistics> {
            // The order of this array fixes indices 0 to 4 in fromJson; averageOrderValue is 0 and
            // totalOrdersCount is 4.
            val STATISTICS_FIELDS = com.facebook.internal.security.b.N(
                arrayOf("averageOrderValue",
                    "timeFrameAverageOrderValue",
                    "timeframeDiscountAmount",
                    "timeframeWalletAmount",
                    "totalOrdersCount")
            )

            // Writes the five entries in the same order as STATISTICS_FIELDS, and each money value
            // is placed in its own nested object.
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeQuery.Data.CustomerMe.OrderDataStatistics) {
                writer.X0("averageOrderValue")
                ObjectAdapter(AverageOrderValueAdapter, false).toJson(writer, customScalarAdapters, value.averageOrderValue)
                writer.X0("timeFrameAverageOrderValue")
                ObjectAdapter(TimeframeAverageOrderValueAdapter, false).toJson(writer, customScalarAdapters, value.timeFrameAverageOrderValue)
                writer.X0("timeframeDiscountAmount")
                ObjectAdapter(TimeframeDiscountAmountAdapter, false).toJson(writer, customScalarAdapters, value.timeframeDiscountAmount)
                writer.X0("timeframeWalletAmount")
                ObjectAdapter(TimeframeWalletAmountAdapter, false).toJson(writer, customScalarAdapters, value.timeframeWalletAmount)
                writer.X0("totalOrdersCount")
                IntAdapter.toJson(writer, customScalarAdapters, value.totalOrdersCount)
            }

            // Uses the same select loop as the levels above. All five fields are required, so a
            // statistics object without totalOrdersCount throws at the !! rather than falling back
            // to 0.
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Data.CustomerMe.OrderDataStatistics {
                var averageOrderValue: MeQuery.Data.CustomerMe.OrderDataStatistics.AverageOrderValue? = null
                var timeFrameAverageOrderValue: MeQuery.Data.CustomerMe.OrderDataStatistics.TimeFrameAverageOrderValue? = null
                var timeframeDiscountAmount: MeQuery.Data.CustomerMe.OrderDataStatistics.TimeframeDiscountAmount? = null
                var timeframeWalletAmount : MeQuery.Data.CustomerMe.OrderDataStatistics.TimeframeWalletAmount? = null
                var totalOrdersCount: Int? = null

                while (true) {
                    when (reader.selectName(STATISTICS_FIELDS)) {
                        // Each money branch builds a new ObjectAdapter around the matching nested
                        // adapter, so every money value is read as a complete JSON object before
                        // the loop goes on.
                        0 -> averageOrderValue = ObjectAdapter(AverageOrderValueAdapter, false).fromJson(reader, customScalarAdapters)
                        1 -> timeFrameAverageOrderValue = ObjectAdapter(TimeframeAverageOrderValueAdapter, false).fromJson(reader, customScalarAdapters)
                        2 -> timeframeDiscountAmount = ObjectAdapter(TimeframeDiscountAmountAdapter, false).fromJson(reader, customScalarAdapters)
                        3 -> timeframeWalletAmount = ObjectAdapter(TimeframeWalletAmountAdapter, false).fromJson(reader, customScalarAdapters)
                        // The count is decoded as a plain Int by IntAdapter, unlike the monetary
                        // value fields, which go through the Long scalar adapter.
                        4 -> totalOrdersCount = IntAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }

                return MeQuery.Data.CustomerMe.OrderDataStatistics(
                    averageOrderValue = averageOrderValue!!,
                    timeFrameAverageOrderValue = timeFrameAverageOrderValue!!,
                    timeframeDiscountAmount = timeframeDiscountAmount!!,
                    timeframeWalletAmount = timeframeWalletAmount!!,
                    totalOrdersCount = totalOrdersCount!!
                )
            }

            // Maps one money object with six fields. The three adapters after it repeat the same
            // logic for their own types, so any change to the money shape has to be made in all
            // four.
            object AverageOrderValueAdapter : Adapter<MeQuery.Data.CustomerMe.OrderDataStatistics.AverageOrderValue> {
                /**
                 * Each money adapter keeps its own copy of this list. In fromJson, __typename is
                 * 0, value is 3 and formatted is 5.
                 */
                val MONEY_FIELDS = com.facebook.internal.security.b.N(
                    arrayOf("__typename", "currencyCode", "precision", "value", "unsafeValue", "formatted")
                )

                /**
                 * Writes the six fields in list order. Inside with(value), this.value names the
                 * money amount, not the value parameter of toJson.
                 */
                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeQuery.Data.CustomerMe.OrderDataStatistics.AverageOrderValue) {
                    with(value) {
                        writer.X0("__typename")
                        StringAdapter.toJson(writer, customScalarAdapters, __typename)
                        writer.X0("currencyCode")
                        NullableAnyAdapter.toJson(writer, customScalarAdapters, currencyCode)
                        writer.X0("precision")
                        IntAdapter.toJson(writer, customScalarAdapters, precision)
                        writer.X0("value")
                        // value is a custom scalar, so it is written by whatever adapter
                        // customScalarAdapters holds for LongType.type, and that registration
                        // decides its JSON form.
                        customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, this.value)
                        writer.X0("unsafeValue")
                        // unsafeValue is written on its own through DoubleAdapter; nothing here
                        // derives it from value and precision or checks the two against each
                        // other.
                        DoubleAdapter.toJson(writer, customScalarAdapters, unsafeValue)
                        writer.X0("formatted")
                        StringAdapter.toJson(writer, customScalarAdapters, formatted)
                    }
                }

                /**
                 * Fills six nullable locals through the select loop and then requires all six. Any
                 * field that never appeared causes a NullPointerException at its !!.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Data.CustomerMe.OrderDataStatistics.AverageOrderValue {
                    var typename: String? = null
                    var currencyCode: Any? = null
                    var precision: Int? = null
                    var valueLong: Long? = null
                    var unsafeValue: Double? = null
                    var formatted: String? = null

                    while (true) {
                        when (reader.selectName(MONEY_FIELDS)) {
                            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                            // For example, the name value matches index 3 and is decoded by the
                            // registered Long scalar adapter rather than by a built-in one, the
                            // same one toJson uses.
                            3 -> valueLong = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    // The result keeps every field exactly as read; no rounding or recalculation
                    // from precision takes place in this adapter.
                    return MeQuery.Data.CustomerMe.OrderDataStatistics.AverageOrderValue(
                        __typename = typename!!,
                        currencyCode = currencyCode!!,
                        precision = precision!!,
                        value = valueLong!!,
                        unsafeValue = unsafeValue!!,
                        formatted = formatted!!
                    )
                }
            }

            // Same logic as AverageOrderValueAdapter, bound to the TimeFrameAverageOrderValue
            // type, so both JSON directions for timeFrameAverageOrderValue pass through here.
            object TimeframeAverageOrderValueAdapter : Adapter<MeQuery.Data.CustomerMe.OrderDataStatistics.TimeFrameAverageOrderValue> {
                /**
                 * Same six names in the same order as the other money lists, which the indices 0
                 * to 5 in fromJson below rely on.
                 */
                val MONEY_FIELDS = com.facebook.internal.security.b.N(
                    arrayOf("__typename", "currencyCode", "precision", "value", "unsafeValue", "formatted")
                )

                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeQuery.Data.CustomerMe.OrderDataStatistics.TimeFrameAverageOrderValue) {
                    with(value) {
                        writer.X0("__typename")
                        StringAdapter.toJson(writer, customScalarAdapters, __typename)
                        writer.X0("currencyCode")
                        NullableAnyAdapter.toJson(writer, customScalarAdapters, currencyCode)
                        writer.X0("precision")
                        IntAdapter.toJson(writer, customScalarAdapters, precision)
                        writer.X0("value")
                        // The Long scalar adapter is looked up from customScalarAdapters again on
                        // every call, just as in the average order value adapter.
                        customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, this.value)
                        writer.X0("unsafeValue")
                        DoubleAdapter.toJson(writer, customScalarAdapters, unsafeValue)
                        writer.X0("formatted")
                        StringAdapter.toJson(writer, customScalarAdapters, formatted)
                    }
                }

                /**
                 * Any of the six fields that did not appear makes the matching !! throw, so a
                 * partial money object is never returned.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Data.CustomerMe.OrderDataStatistics.TimeFrameAverageOrderValue {
                    var typename: String? = null
                    var currencyCode: Any? = null
                    var precision: Int? = null
                    var valueLong: Long? = null
                    var unsafeValue: Double? = null
                    var formatted: String? = null

                    while (true) {
                        when (reader.selectName(MONEY_FIELDS)) {
                            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                            3 -> valueLong = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    return MeQuery.Data.CustomerMe.OrderDataStatistics.TimeFrameAverageOrderValue(
                        __typename = typename!!,
                        currencyCode = currencyCode!!,
                        precision = precision!!,
                        value = valueLong!!,
                        unsafeValue = unsafeValue!!,
                        formatted = formatted!!
                    )
                }
            }

            // Same logic as AverageOrderValueAdapter, bound to the TimeframeDiscountAmount type
            // used for the timeframeDiscountAmount entry.
            object TimeframeDiscountAmountAdapter : Adapter<MeQuery.Data.CustomerMe.OrderDataStatistics.TimeframeDiscountAmount> {
                val MONEY_FIELDS = com.facebook.internal.security.b.N(
                    arrayOf("__typename", "currencyCode", "precision", "value", "unsafeValue", "formatted")
                )

                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeQuery.Data.CustomerMe.OrderDataStatistics.TimeframeDiscountAmount) {
                    with(value) {
                        writer.X0("__typename")
                        StringAdapter.toJson(writer, customScalarAdapters, __typename)
                        writer.X0("currencyCode")
                        NullableAnyAdapter.toJson(writer, customScalarAdapters, currencyCode)
                        writer.X0("precision")
                        IntAdapter.toJson(writer, customScalarAdapters, precision)
                        writer.X0("value")
                        // The discount amount in value goes through the same registered Long
                        // scalar adapter as the other money types.
                        customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, this.value)
                        writer.X0("unsafeValue")
                        DoubleAdapter.toJson(writer, customScalarAdapters, unsafeValue)
                        writer.X0("formatted")
                        StringAdapter.toJson(writer, customScalarAdapters, formatted)
                    }
                }

                /**
                 * Reads the six money fields by index and requires all of them before building a
                 * TimeframeDiscountAmount.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Data.CustomerMe.OrderDataStatistics.TimeframeDiscountAmount {
                    var typename: String? = null
                    var currencyCode: Any? = null
                    var precision: Int? = null
                    var valueLong: Long? = null
                    var unsafeValue: Double? = null
                    var formatted: String? = null

                    while (true) {
                        when (reader.selectName(MONEY_FIELDS)) {
                            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                            3 -> valueLong = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    return MeQuery.Data.CustomerMe.OrderDataStatistics.TimeframeDiscountAmount(
                        __typename = typename!!,
                        currencyCode = currencyCode!!,
                        precision = precision!!,
                        value = valueLong!!,
                        unsafeValue = unsafeValue!!,
                        formatted = formatted!!
                    )
                }
            }

            // Same logic as AverageOrderValueAdapter, bound to the TimeframeWalletAmount type used
            // for the timeframeWalletAmount entry.
            object TimeframeWalletAmountAdapter : Adapter<MeQuery.Data.CustomerMe.OrderDataStatistics.TimeframeWalletAmount> {
                val MONEY_FIELDS = com.facebook.internal.security.b.N(
                    arrayOf("__typename", "currencyCode", "precision", "value", "unsafeValue", "formatted")
                )

                override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeQuery.Data.CustomerMe.OrderDataStatistics.TimeframeWalletAmount) {
                    with(value) {
                        writer.X0("__typename")
                        StringAdapter.toJson(writer, customScalarAdapters, __typename)
                        writer.X0("currencyCode")
                        NullableAnyAdapter.toJson(writer, customScalarAdapters, currencyCode)
                        writer.X0("precision")
                        IntAdapter.toJson(writer, customScalarAdapters, precision)
                        writer.X0("value")
                        // The wallet amount in value relies on the same LongType registration in
                        // customScalarAdapters as the other three money adapters.
                        customScalarAdapters.responseAdapterFor<Long>(LongType.type).toJson(writer, customScalarAdapters, this.value)
                        writer.X0("unsafeValue")
                        DoubleAdapter.toJson(writer, customScalarAdapters, unsafeValue)
                        writer.X0("formatted")
                        StringAdapter.toJson(writer, customScalarAdapters, formatted)
                    }
                }

                /**
                 * Reads the six money fields by index; a selectName result outside 0 to 5 ends the
                 * loop.
                 */
                override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeQuery.Data.CustomerMe.OrderDataStatistics.TimeframeWalletAmount {
                    var typename: String? = null
                    var currencyCode: Any? = null
                    var precision: Int? = null
                    var valueLong: Long? = null
                    var unsafeValue: Double? = null
                    var formatted: String? = null

                    while (true) {
                        when (reader.selectName(MONEY_FIELDS)) {
                            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> currencyCode = AnyAdapter.fromJson(reader, customScalarAdapters)
                            2 -> precision = IntAdapter.fromJson(reader, customScalarAdapters)
                            3 -> valueLong = customScalarAdapters.responseAdapterFor<Long>(LongType.type).fromJson(reader, customScalarAdapters)
                            4 -> unsafeValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                            5 -> formatted = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    // Like the other money types, this constructor call throws on the first
                    // missing field through its !!.
                    return MeQuery.Data.CustomerMe.OrderDataStatistics.TimeframeWalletAmount(
                        __typename = typename!!,
                        currencyCode = currencyCode!!,
                        precision = precision!!,
                        value = valueLong!!,
                        unsafeValue = unsafeValue!!,
                        formatted = formatted!!
                    )
                }
            }
        }
    }
}
