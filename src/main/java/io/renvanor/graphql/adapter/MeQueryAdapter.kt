/*
 * Converts the JSON response of GetUpdatedOrderQuery into its Data model and back, with one nested
 * adapter per object level. The root adapter reads "me", MeDataAdapter picks CustomerMe or OtherMe
 * by __typename, and OrderAdapter with its three child adapters fills the order. Each fromJson
 * loops over selectName against a field-name list and stores each value in a local var by index.
 * Once the loop ends it builds the model, asserting required fields with !!. Each toJson writes
 * names and values in a fixed order; nested objects pass through obj(), which wraps the delegate
 * in begin/end object calls, and DateTime fields use the Instant adapter taken from the
 * CustomScalarAdapters passed down every call.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.readTypename
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.GetUpdatedOrderQuery
import io.renvanor.graphql.GetUpdatedOrderQuery.Data
import io.renvanor.graphql.GetUpdatedOrderQuery.Data.CustomerMe
import io.renvanor.graphql.GetUpdatedOrderQuery.Data.CustomerMe.Order
import io.renvanor.graphql.GetUpdatedOrderQuery.Data.CustomerMe.Order.EtaRange
import io.renvanor.graphql.GetUpdatedOrderQuery.Data.CustomerMe.Order.PostOrderState
import io.renvanor.graphql.GetUpdatedOrderQuery.Data.OtherMe
import io.renvanor.graphql.type.DateTimeType
import io.renvanor.graphql.type.OrderState
import io.renvanor.graphql.type.PostOrderStateEnum
import java.time.Instant

/**
 * Root adapter. fromJson reads names without calling beginObject, so the reader must already be
 * inside the data object. toJson writes only the "me" pair and leaves opening and closing the
 * enclosing object to the caller.
 */
object MeQueryAdapter : Adapter<GetUpdatedOrderQuery.Data> {
    /**
     * Index 0 is the only match handled in fromJson, so its position must stay in step with the
     * when branch there.
     */
    val ROOT_FIELD_NAMES: List<String> = listOf("me")

    /**
     * Decodes the polymorphic "me" field. The concrete class depends only on the __typename
     * string: "Customer" gives CustomerMe, and any other value, including an unexpected one, gives
     * OtherMe.
     */
    object MeDataAdapter : Adapter<Data.Me> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): Data.Me {
            // readTypename consumes __typename before any other field, so the branch can be chosen
            // first. It is a var because a __typename entry matched by the loops below overwrites
            // it.
            var typename = reader.readTypename()

            // Only the "Customer" type carries an order; every other type keeps just its __typename.
            return when (typename) {
                "Customer" -> {
                    var order: Order? = null
                    // Indexes come from MeData.FIELD_NAMES, where 0 is __typename and 1 is order.
                    // Any other selectName result ends the loop.
                    res@ while (true) {
                        when (reader.selectName(MeData.FIELD_NAMES)) {
                            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> order = MeData.OrderAdapter.obj().fromJson(reader, customScalarAdapters)
                            else -> break@res
                        }
                    }

                    // order!! throws NullPointerException if the Customer object held no order
                    // field, so a Customer "me" without an order cannot be decoded.
                    CustomerMe(
                        __typename = typename,
                        order = order!!,
                    )
                }

                else -> {
                    // Non-Customer objects match only __typename, and the loop stops as soon as
                    // selectName returns anything other than 0.
                    res@ while (true) {
                        when (reader.selectName(TypenameHolder.TYPENAME_FIELD_NAMES)) {
                            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            else -> break@res
                        }
                    }
                    OtherMe(__typename = typename)
                }
            }
        }

        // Writes __typename before any other field, matching the order in which fromJson reads it
        // to choose the subtype.
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Data.Me,
        ) {
            // Only the two subclasses produced by fromJson are matched, and a Data.Me value of any
            // other type writes nothing.
            when (value) {
                is CustomerMe -> {
                    writer.name("__typename")
                    StringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.__typename)
                    writer.name("order")
                    MeData.OrderAdapter.obj().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.order)
                }

                is OtherMe -> {
                    writer.name("__typename")
                    StringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.__typename)
                }
            }
        }
    }

    /**
     * Groups the field list used for a Customer "me" with the adapter for its order.
     */
    object MeData {
        /**
         * Positions match the when branches in MeDataAdapter's Customer case: 0 is __typename and
         * 1 is order.
         */
        val FIELD_NAMES: List<String> = listOf("__typename", "order")

        /**
         * Decodes one order object. The index that selectName returns for ORDER_FIELD_NAMES
         * selects the when branch in fromJson, so inserting or reordering a name here requires
         * renumbering every branch after it.
         */
        object OrderAdapter : Adapter<Order> {
            val ORDER_FIELD_NAMES: List<String> = listOf(
                "__typename",
                "id",
                "isCancelableByCustomer",
                "state",
                "createdOn",
                "promisedBy",
                "mainRiderContact",
                "postOrderStates",
                "etaRange",
                "canceledByCustomer",
            )

            // Reads one element of postOrderStates and is applied once per array element through
            // obj().list().
            object PostOrderStateAdapter : Adapter<PostOrderState> {
                val FIELD_NAMES: List<String> = listOf("__typename", "startedOn", "completedOn", "orderState")

                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): PostOrderState {
                    var typename: String? = null
                    var startedOn: Instant? = null
                    var completedOn: Instant? = null
                    var orderState: PostOrderStateEnum? = null

                    while (true) {
                        when (reader.selectName(FIELD_NAMES)) {
                            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            // startedOn and completedOn accept JSON null through nullable().
                            // typename and orderState have no nullable wrapper and are asserted
                            // with !! after the loop.
                            1 -> startedOn = customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).nullable().fromJson(reader, customScalarAdapters)
                            2 -> completedOn = customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).nullable().fromJson(reader, customScalarAdapters)
                            3 -> {
                                // Because of nextString()!!, a null orderState throws
                                // NullPointerException here instead of falling back to UNKNOWN__.
                                val rawValue = reader.nextString()!!
                                // Unrecognised raw values fall back to UNKNOWN__
                                orderState = PostOrderStateEnum.values().firstOrNull { it.rawValue == rawValue }
                                    ?: PostOrderStateEnum.UNKNOWN__
                            }
                            else -> break
                        }
                    }

                    // A missing __typename or orderState field leaves its local null, and the
                    // matching !! throws.
                    return PostOrderState(
                        __typename = typename!!,
                        startedOn = startedOn,
                        completedOn = completedOn,
                        orderState = orderState!!
                    )
                }

                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: PostOrderState,
                ) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.__typename)
                    writer.name("startedOn")
                    customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).nullable().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.startedOn)
                    writer.name("completedOn")
                    customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).nullable().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.completedOn)
                    writer.name("orderState")
                    // Written as the enum's rawValue, so an input string that decoded to UNKNOWN__
                    // is not reproduced, because the original text was never stored.
                    writer.value(value.orderState.rawValue)
                }
            }

            // Both bounds are nullable and neither is required, so an empty object decodes to
            // EtaRange(from = null, to = null).
            object EtaRangeAdapter : Adapter<EtaRange> {
                val FIELD_NAMES: List<String> = listOf("from", "to")

                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): EtaRange {
                    var from: Instant? = null
                    var to: Instant? = null

                    while (true) {
                        when (reader.selectName(FIELD_NAMES)) {
                            0 -> from = customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).nullable().fromJson(reader, customScalarAdapters)
                            1 -> to = customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).nullable().fromJson(reader, customScalarAdapters)
                            else -> break
                        }
                    }

                    return EtaRange(
                        from = from,
                        to = to,
                    )
                }

                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: EtaRange,
                ) {
                    writer.name("from")
                    customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).nullable().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.from)
                    writer.name("to")
                    customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).nullable().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.to)
                }
            }

            // __typename and fullName are required and asserted with !!, while firstName and
            // lastName may be absent or null.
            object MainRiderContactAdapter : Adapter<Order.MainRiderContact> {
                val FIELD_NAMES: List<String> = listOf("__typename", "firstName", "lastName", "fullName", "phoneNumber")

                override fun fromJson(
                    reader: JsonReader,
                    customScalarAdapters: CustomScalarAdapters,
                ): Order.MainRiderContact {
                    var typename: String? = null
                    var firstName: String? = null
                    var lastName: String? = null
                    var fullName: String? = null
                    // Typed Any? because AnyAdapter returns whatever JSON value appears (string,
                    // number, map or list) without conversion.
                    var phoneNumber: Any? = null

                    res@ while (true) {
                        when (reader.selectName(FIELD_NAMES)) {
                            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                            1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                            3 -> fullName = StringAdapter.fromJson(reader, customScalarAdapters)
                            4 -> phoneNumber = AnyAdapter.fromJson(reader, customScalarAdapters)
                            else -> break@res
                        }
                    }

                    // phoneNumber!! rejects both a missing field and an explicit JSON null.
                    return Order.MainRiderContact(
                        __typename = typename!!,
                        firstName = firstName,
                        lastName = lastName,
                        fullName = fullName!!,
                        phoneNumber = phoneNumber!!,
                    )
                }

                override fun toJson(
                    writer: JsonWriter,
                    customScalarAdapters: CustomScalarAdapters,
                    value: Order.MainRiderContact,
                ) {
                    writer.name("__typename")
                    StringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.__typename)
                    writer.name("firstName")
                    NullableStringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.firstName)
                    writer.name("lastName")
                    NullableStringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.lastName)
                    writer.name("fullName")
                    StringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.fullName)
                    writer.name("phoneNumber")
                    AnyAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.phoneNumber)
                }
            }

            // Locals start as null, so after the loop the !! in the constructor call detects any
            // required field that never appeared, whatever order the fields arrived in.
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters,
            ): Order {
                var typename: String? = null
                var id: String? = null
                var isCancelableByCustomer: Boolean? = null
                var state: OrderState? = null
                var createdOn: Instant? = null
                var promisedBy: Instant? = null
                var mainRiderContact: Order.MainRiderContact? = null
                var postOrderStates: List<PostOrderState>? = null
                var etaRange: EtaRange? = null
                var canceledByCustomer: Boolean? = null
                res@ while (true) {
                    when (reader.selectName(ORDER_FIELD_NAMES)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> isCancelableByCustomer = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        3 -> {
                            // Same decoding as in PostOrderStateAdapter: null throws, and strings
                            // that match no constant become UNKNOWN__ after a linear scan of
                            // values().
                            val rawValue = reader.nextString()!!
                            // Unrecognised raw values fall back to UNKNOWN__
                            state = OrderState.values().firstOrNull { it.rawValue == rawValue }
                                ?: OrderState.UNKNOWN__
                        }
                        // createdOn is wrapped in nullable(), but promisedBy on the next line uses
                        // the bare adapter, so a JSON null for promisedBy is passed to the scalar
                        // adapter itself instead of being returned as null.
                        4 -> createdOn = customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).nullable().fromJson(reader, customScalarAdapters)
                        5 -> promisedBy = customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).fromJson(reader, customScalarAdapters)
                        // mainRiderContact and etaRange may be JSON null. postOrderStates is a
                        // non-null list of non-null objects, and an empty array gives an empty
                        // list.
                        6 -> mainRiderContact = MainRiderContactAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                        7 -> postOrderStates = PostOrderStateAdapter.obj().list().fromJson(reader, customScalarAdapters)
                        8 -> etaRange = EtaRangeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                        9 -> canceledByCustomer = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@res
                    }
                }

                // Required fields are __typename, id, isCancelableByCustomer, state, promisedBy
                // and postOrderStates. For example, a response holding only id and state fails on
                // typename!! first, because Kotlin evaluates the arguments in order.
                return Order(
                    __typename = typename!!,
                    id = id!!,
                    isCancelableByCustomer = isCancelableByCustomer!!,
                    state = state!!,
                    createdOn = createdOn,
                    promisedBy = promisedBy!!,
                    mainRiderContact = mainRiderContact,
                    postOrderStates = postOrderStates!!,
                    etaRange = etaRange,
                    canceledByCustomer = canceledByCustomer,
                )
            }

            // Writes all ten fields in the same order as ORDER_FIELD_NAMES, and the nullable
            // wrappers write explicit nulls, so the output always carries every key.
            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: Order,
            ) {
                writer.name("__typename")
                StringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.__typename)
                writer.name("id")
                StringAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.id)
                writer.name("isCancelableByCustomer")
                BooleanAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.isCancelableByCustomer)
                writer.name("state")
                // The enum is written as its rawValue string, mirroring the nextString() read in
                // fromJson.
                writer.value(value.state.rawValue)
                writer.name("createdOn")
                customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).nullable().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.createdOn)
                writer.name("promisedBy")
                // Has no nullable wrapper, matching the required promisedBy in the model and in
                // fromJson.
                customScalarAdapters.responseAdapterFor<Instant>(DateTimeType.type).toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.promisedBy)
                writer.name("mainRiderContact")
                MainRiderContactAdapter.obj().nullable().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.mainRiderContact)
                writer.name("postOrderStates")
                PostOrderStateAdapter.obj().list().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.postOrderStates)
                writer.name("etaRange")
                EtaRangeAdapter.obj().nullable().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.etaRange)
                writer.name("canceledByCustomer")
                NullableBooleanAdapter.toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.canceledByCustomer)
            }
        }
    }

    /**
     * Reads only "me". The loop ends on the first selectName result other than 0, and me!! throws
     * if the field never appeared.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetUpdatedOrderQuery.Data {
        var me: Data.Me? = null
        res@ while (true) {
            when (reader.selectName(ROOT_FIELD_NAMES)) {
                // obj() opens and closes the "me" object around MeDataAdapter, which reads only
                // the fields inside it.
                0 -> me = MeDataAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@res
            }
        }
        return Data(
            me = me!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetUpdatedOrderQuery.Data,
    ) {
        writer.name("me")
        MeDataAdapter.obj().toJson(writer = writer, customScalarAdapters = customScalarAdapters, value = value.me)
    }

    /**
     * Field list for the non-Customer branch of MeDataAdapter, which reads nothing but __typename.
     */
    object TypenameHolder {
        val TYPENAME_FIELD_NAMES: List<String> = listOf("__typename")
    }
}
