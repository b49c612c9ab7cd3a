/*
 * Converts the stored-payment-methods-by-store query response between JSON and typed data through
 * three nested adapters. The outer adapter owns the userPaymentMethodsByStore object, the middle
 * one reads and writes the storedCreditCards array, and the innermost maps each card's nine
 * fields. Reading walks names with selectName, assembles each object after its loop and applies !!
 * to required fields; writing emits a fixed field order. The enclosing adapter writes the object
 * brackets for the top field and for each card, so each inner toJson writes fields only.
 */
package io.renvanor.graphql.adapter

import androidx.appcompat.widget.j1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.facebook.internal.security.b
import io.renvanor.graphql.UserPaymentMethodByStoreQuery
import io.renvanor.graphql.type.PciDdsType

object UserPaymentMethodsByStoreAdapter: Adapter<UserPaymentMethodByStoreQuery.Data> {
    val RESPONSE_NAMES = b.M("userPaymentMethodsByStore")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserPaymentMethodByStoreQuery.Data {
        var _userPaymentMethodsByStore: UserPaymentMethodByStoreQuery.Data.UserPaymentMethodsByStore? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // If this field is missing, the !! below throws, so a response without
                // userPaymentMethodsByStore fails outright.
                0 -> _userPaymentMethodsByStore = ObjectAdapter(StoredCreditCardsAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UserPaymentMethodByStoreQuery.Data(
            userPaymentMethodsByStore = _userPaymentMethodsByStore!!
        )
    }
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserPaymentMethodByStoreQuery.Data
    ) {
        writer.name("userPaymentMethodsByStore")
        writer.beginObject()
        StoredCreditCardsAdapter.toJson(writer, customScalarAdapters, value.userPaymentMethodsByStore)
        writer.endObject()
    }

    object StoredCreditCardsAdapter: Adapter<UserPaymentMethodByStoreQuery.Data.UserPaymentMethodsByStore> {
        val RESPONSE_NAMES = b.M("storedCreditCards")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): UserPaymentMethodByStoreQuery.Data.UserPaymentMethodsByStore {
            var _storedCreditCards: MutableList<UserPaymentMethodByStoreQuery.Data.UserPaymentMethodsByStore.StoredCreditCard>? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The array is read by hand rather than through a list adapter, and each
                    // element goes through cardAdapter, which opens and closes that card's object.
                    0 -> {
                        val cardAdapter = ObjectAdapter(CreditCardAdapter, false)
                        reader.beginArray()
                        val list = ArrayList<UserPaymentMethodByStoreQuery.Data.UserPaymentMethodsByStore.StoredCreditCard>()
                        // An empty JSON array exits at once and leaves an empty list, which passes
                        // the !! check below; only an absent field leaves null.
                        while (reader.hasNext()) {
                            list.add(cardAdapter.fromJson(reader, customScalarAdapters))
                        }
                        reader.endArray()
                        _storedCreditCards = list
                    }
                    else -> break
                }
            }
            return UserPaymentMethodByStoreQuery.Data.UserPaymentMethodsByStore(
                storedCreditCards = _storedCreditCards!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UserPaymentMethodByStoreQuery.Data.UserPaymentMethodsByStore
        ) {
            writer.name("storedCreditCards")
            // opens the array and yields the stored cards one by one
            val iterator = j1.d(value.storedCreditCards, "value", writer)
            while (iterator.hasNext()) {
                val card = iterator.next()
                // Each card's braces are written here because CreditCardAdapter.toJson writes only
                // name-value pairs.
                writer.beginObject()
                CreditCardAdapter.toJson(
                    writer,
                    customScalarAdapters,
                    card as UserPaymentMethodByStoreQuery.Data.UserPaymentMethodsByStore.StoredCreditCard
                )
                writer.endObject()
            }
            // Closes the array opened before the loop, so an empty card list still produces an
            // empty array.
            writer.endArray()
        }

        object CreditCardAdapter: Adapter<UserPaymentMethodByStoreQuery.Data.UserPaymentMethodsByStore.StoredCreditCard> {
            /**
             * selectName reports the position of the matched key, and the numbered branches in
             * fromJson depend on this order: brand is 0, id is 4 and pcidds is 8. Reordering or
             * inserting a name here without renumbering the branches would store values in the
             * wrong fields.
             */
            val RESPONSE_NAMES = b.N(
                arrayOf("brand", "brandLogo", "expiryMonth", "expiryYear", "id",
                    "isDefault", "label", "lastFour", "pcidds")
            )
            override fun fromJson(
                reader: JsonReader,
                customScalarAdapters: CustomScalarAdapters
            ): UserPaymentMethodByStoreQuery.Data.UserPaymentMethodsByStore.StoredCreditCard {
                // All nine start null, but only id, isDefault and pcidds are unwrapped with !!
                // below, so the other six may stay null when their keys are absent or null.
                var _brand: String? = null
                var _brandLogo: String? = null
                var _expiryMonth: String? = null
                var _expiryYear: String? = null
                var _id: String? = null
                var _isDefault: Boolean? = null
                var _label: String? = null
                var _lastFour: String? = null
                var _pcidds: PciDdsType? = null
                // Keys may arrive in any order because each is matched by name, and a repeated key
                // overwrites the earlier value.
                while(true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _brand = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _brandLogo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> _expiryMonth = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        3 -> _expiryYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        // Unlike the surrounding string fields, id uses the non-null
                        // StringAdapter, matching the !! applied to it when the card is built.
                        4 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                        5 -> _isDefault = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        6 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        7 -> _lastFour = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        // unknown raw values map to UNKNOWN__
                        8 -> _pcidds = reader.nextString()!!.let { raw ->
                            PciDdsType.values().firstOrNull { it.rawValue == raw } ?: PciDdsType.UNKNOWN__
                        }
                        else -> break
                    }
                }
                // Building fails with NullPointerException if id, isDefault or pcidds was absent;
                // for example, a card object carrying only id and isDefault throws on pcidds.
                return UserPaymentMethodByStoreQuery.Data.UserPaymentMethodsByStore.StoredCreditCard(
                    brand = _brand,
                    brandLogo = _brandLogo,
                    expiryMonth = _expiryMonth,
                    expiryYear = _expiryYear,
                    id = _id!!,
                    isDefault = _isDefault!!,
                    label = _label,
                    lastFour = _lastFour,
                    pcidds = _pcidds!!
                )
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: UserPaymentMethodByStoreQuery.Data.UserPaymentMethodsByStore.StoredCreditCard
            ) {
                // Fields are written in the fixed order of RESPONSE_NAMES, whatever order they
                // were read in, and nullable ones are written as JSON null rather than left out.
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
                writer.name("label")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
                writer.name("lastFour")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastFour)
                writer.name("pcidds")
                // The enum is written as its rawValue string, the same form that fromJson matches
                // against.
                value.pcidds.rawValue.let { writer.value(it) }
            }
        }
    }
}
