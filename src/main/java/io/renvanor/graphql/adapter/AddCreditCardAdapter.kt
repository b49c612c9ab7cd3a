/*
 * Converts the addCreditCard mutation response between JSON and its Kotlin classes.
 * AddCreditCardAdapter reads the top-level object and hands the nested card to AddCreditCard,
 * which passes each threeDSParameters entry to ThreeDSParameter. Reading walks the fields of each
 * object by their position in a name table, collects them into nullable locals and builds the
 * result at the end. It throws on any required field that never arrived. Writing emits every field
 * in a fixed order, nulls included, and writes enums as their raw strings.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.facebook.internal.security.b
import io.renvanor.graphql.AddCreditCardMutation
import io.renvanor.graphql.type.CreditCardStatus
import io.renvanor.graphql.type.PciDdsType
import io.renvanor.graphql.type.ThreeDSHttpMethod
import io.renvanor.graphql.type.adapter.TypeEnumAdapter

object AddCreditCardAdapter : Adapter<AddCreditCardMutation.Data> {
    val responseNames = b.M("addCreditCard")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): AddCreditCardMutation.Data {
        var _addCreditCard: AddCreditCardMutation.Data.AddCreditCard? = null

        // Loops until selectName yields anything other than 0, which ends the object. If
        // addCreditCard never appears, the local stays null.
        while (true) {
            when (reader.selectName(responseNames)) {
                // ObjectAdapter wraps AddCreditCard so that the nested object's braces are
                // consumed around the card's own fields.
                0 -> _addCreditCard = ObjectAdapter(AddCreditCard, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! throws NullPointerException when the reply had no addCreditCard field, because
        // Data needs it non-null.
        return AddCreditCardMutation.Data(addCreditCard = _addCreditCard!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AddCreditCardMutation.Data,
    ) {
        // Writes the field name into an object the caller has already opened. This method neither
        // opens nor closes the root object.
        writer.name("addCreditCard")
        // The nested card is written as its own JSON object
        writer.beginObject()
        AddCreditCard.toJson(writer, customScalarAdapters, value.addCreditCard)
        writer.endObject()
    }

    object AddCreditCard : Adapter<AddCreditCardMutation.Data.AddCreditCard> {
        /**
         * The position of each name here is the index matched in the when of fromJson(). Reordering or
         * inserting a name means renumbering those branches to match.
         */
        val responseNames =
            b.N(
                arrayOf(
                    "additionalInfo",
                    "brand",
                    "brandLogo",
                    "expiryMonth",
                    "expiryYear",
                    "id",
                    "isDefault",
                    "isNewArchitecture",
                    "label",
                    "lastFour",
                    "pcidds",
                    "status",
                    "threeDSRedirect",
                    "threeDSMethod",
                    "threeDSParameters",
                ),
            )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): AddCreditCardMutation.Data.AddCreditCard {
            // Every field starts as null so that a missing key can be detected afterwards. Only
            // the required fields are checked when the result is built.
            var _additionalInfo: String? = null

            var _brand: String? = null

            var _brandLogo: String? = null

            var _expiryMonth: String? = null

            var _expiryYear: String? = null

            var _id: String? = null

            var _isDefault: Boolean? = null

            var _isNewArchitecture: Boolean? = null

            var _label: String? = null

            var _lastFour: String? = null

            var _pcidds: PciDdsType? = null

            var _status: CreditCardStatus? = null

            var _threeDSRedirect: String? = null

            var _threeDSMethod: ThreeDSHttpMethod? = null

            var _threeDSParameters: List<AddCreditCardMutation.Data.AddCreditCard.ThreeDSParameter>? = null

            // Each pass reads one value, chosen by the index selectName returns. Keys may arrive
            // in any order, and a repeated key overwrites the earlier value.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> _additionalInfo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _brand = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _brandLogo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _expiryMonth = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _expiryYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // id uses the non-null StringAdapter, unlike the nullable text fields around
                    // it, and it is required when the result is built.
                    5 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // isDefault and isNewArchitecture are read with the non-null BooleanAdapter
                    // and are both required when the result is built.
                    6 -> _isDefault = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _isNewArchitecture = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _lastFour = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    10 -> {
                        // The !! makes a JSON null here throw at once instead of falling back to
                        // UNKNOWN__.
                        val rawValue = reader.nextString()!!
                        // Unrecognised raw values fall back to UNKNOWN__
                        _pcidds = PciDdsType.values().firstOrNull { it.rawValue == rawValue } ?: PciDdsType.UNKNOWN__
                    }
                    11 -> {
                        val rawValue = reader.nextString()!!
                        // Same lookup as pcidds: a linear scan over the enum constants by
                        // rawValue. A raw value that no constant carries yields
                        // CreditCardStatus.UNKNOWN__, and a JSON null throws through the !! above.
                        _status = CreditCardStatus.values().firstOrNull { it.rawValue == rawValue }
                            ?: CreditCardStatus.UNKNOWN__
                    }
                    12 -> _threeDSRedirect = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() passes a JSON null through as null instead of failing, so
                    // threeDSMethod may be absent.
                    13 -> _threeDSMethod = TypeEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
                    14 -> _threeDSParameters = androidx.compose.foundation.lazy.j0.c(
                        ObjectAdapter(ThreeDSParameter, false),
                        reader,
                        customScalarAdapters,
                    ) as List<AddCreditCardMutation.Data.AddCreditCard.ThreeDSParameter>?
                    else -> break
                }
            }
            // Required fields are unwrapped with !!. A reply lacking id, isDefault,
            // isNewArchitecture, pcidds or status throws NullPointerException here. All other
            // fields pass through and may be null.
            return AddCreditCardMutation.Data.AddCreditCard(
                additionalInfo = _additionalInfo,
                brand = _brand,
                brandLogo = _brandLogo,
                expiryMonth = _expiryMonth,
                expiryYear = _expiryYear,
                id = _id!!,
                isDefault = _isDefault!!,
                isNewArchitecture = _isNewArchitecture!!,
                label = _label,
                lastFour = _lastFour,
                pcidds = _pcidds!!,
                status = _status!!,
                threeDSRedirect = _threeDSRedirect,
                threeDSMethod = _threeDSMethod,
                threeDSParameters = _threeDSParameters,
            )
        }

        /**
         * Writes the fields in the same order as responseNames and emits every one, writing null
         * values explicitly, into an object the caller has opened.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AddCreditCardMutation.Data.AddCreditCard,
        ) {
            writer.name("additionalInfo")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInfo)
            writer.name("brand")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.brand)
            writer.name("brandLogo")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.brandLogo)
            writer.name("expiryMonth")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.expiryMonth)
            writer.name("expiryYear")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.expiryYear)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("isDefault")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)
            writer.name("isNewArchitecture")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isNewArchitecture)
            writer.name("label")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
            writer.name("lastFour")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastFour)
            writer.name("pcidds")
            // Enums are written by their rawValue. A value read as UNKNOWN__ does not keep the
            // original string, so reading and then writing can change what is sent.
            writer.value(value.pcidds.rawValue)
            writer.name("status")
            writer.value(value.status.rawValue)
            writer.name("threeDSRedirect")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.threeDSRedirect)
            writer.name("threeDSMethod")
            TypeEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.threeDSMethod)
            writer.name("threeDSParameters")
            androidx.compose.ui.unit.b.g(ObjectAdapter(ThreeDSParameter, false))
                .toJson(writer, customScalarAdapters, value.threeDSParameters)
        }

        /**
         * Adapter for one threeDSParameters entry, whose key and value are both required strings.
         */
        object ThreeDSParameter : Adapter<AddCreditCardMutation.Data.AddCreditCard.ThreeDSParameter> {
            val responseNames =
                b.N(
                    arrayOf(
                        "key",
                        "value",
                    ),
                )

            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters,
            ): AddCreditCardMutation.Data.AddCreditCard.ThreeDSParameter {
                var _key: String? = null

                var _value: String? = null

                // Same positional loop as AddCreditCard: index 0 is key, 1 is value, and anything
                // else ends the object.
                while (true) {
                    when (reader.selectName(responseNames)) {
                        0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> break
                    }
                }
                // Both !! throw if key or value is missing. The exception propagates out of the
                // whole card read, so one incomplete entry fails the entire card.
                return AddCreditCardMutation.Data.AddCreditCard.ThreeDSParameter(key = _key!!, value = _value!!)
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: AddCreditCardMutation.Data.AddCreditCard.ThreeDSParameter,
            ) {
                // Writes key and then value with no enclosing braces. The ObjectAdapter that wraps
                // this adapter in AddCreditCard.toJson supplies them.
                writer.name("key")
                StringAdapter.toJson(writer, customScalarAdapters, value.key)
                writer.name("value")
                StringAdapter.toJson(writer, customScalarAdapters, value.value)
            }
        }
    }
}
