/*
 * Reads and writes the JSON of the payment-methods-by-basket query through four nested adapters.
 * The outer adapter takes the paymentMethodByBasket field. PaymentMethodsAdapter takes its
 * __typename and two arrays. The two innermost adapters map each array element, either an
 * available payment method or a stored credit card, field by field. Each fromJson collects fields
 * into local nullable variables as selectName reports them, in whatever order they arrive, and
 * builds the result once selectName reports no further listed name; required fields are asserted
 * with !!. Each toJson writes the same fields in a fixed order, so its output can be read back by
 * the matching fromJson.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.PaymentMethodsByBasketQuery.PaymentMethodsByBasketData as Data
import io.renvanor.graphql.PaymentMethodsByBasketQuery.PaymentMethodsByBasketData.PaymentMethodByBasket
import io.renvanor.graphql.PaymentMethodsByBasketQuery.PaymentMethodsByBasketData.PaymentMethodByBasket.AvailablePaymentMethod
import io.renvanor.graphql.PaymentMethodsByBasketQuery.PaymentMethodsByBasketData.PaymentMethodByBasket.StoredCreditCard
import io.renvanor.graphql.type.CreditCardStatus
import io.renvanor.graphql.type.PciDdsType
import java.io.IOException

object PaymentMethodByBasketQueryAdapter : Adapter<Data> {
    val RESPONSE_NAMES = listOf("paymentMethodByBasket")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var paymentMethodByBasket: PaymentMethodByBasket? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ObjectAdapter consumes the nested object's begin and end tokens, so
                // PaymentMethodsAdapter reads only the names inside it. If the key is missing, the
                // !! in the else branch throws NullPointerException.
                0 -> paymentMethodByBasket = ObjectAdapter(PaymentMethodsAdapter, false).fromJson(reader, customScalarAdapters)
                else -> return Data(paymentMethodByBasket!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // Only a name and value are written, so the caller must already have the data object open.
        writer.name("paymentMethodByBasket")
        writer.beginObject()
        PaymentMethodsAdapter.toJson(writer, customScalarAdapters, value.paymentMethodByBasket)
        writer.endObject()
    }

    object PaymentMethodsAdapter : Adapter<PaymentMethodByBasket> {
        /**
         * The position of each name in this list is the case number used in fromJson below, so
         * reordering the list means renumbering those cases.
         */
        val RESPONSE_NAMES = listOf("__typename", "availablePaymentMethods", "storedCreditCards")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentMethodByBasket {
            var typename: String? = null
            var availablePaymentMethods: ArrayList<AvailablePaymentMethod>? = null
            var storedCreditCards: ArrayList<StoredCreditCard>? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> {
                        // The adapter is typed Adapter<*>, so each element comes back untyped and
                        // is cast. An empty JSON array yields an empty list, which passes the
                        // later !! check, while a missing key leaves null and throws.
                        val methodAdapter: Adapter<*> = ObjectAdapter(AvailablePaymentMethodAdapter, false)
                        reader.beginArray()
                        // A fresh list is created each time this case runs, so if the key
                        // repeated, only the last array would be kept.
                        availablePaymentMethods = ArrayList()

                        while (reader.hasNext()) {
                            availablePaymentMethods.add(methodAdapter.fromJson(reader, customScalarAdapters) as AvailablePaymentMethod)
                        }

                        reader.endArray()
                    }
                    2 -> {
                        // Same array handling as case 1, with each element read through
                        // StoredCreditCardAdapter instead.
                        val cardAdapter: Adapter<*> = ObjectAdapter(StoredCreditCardAdapter, false)
                        reader.beginArray()
                        storedCreditCards = ArrayList()

                        while (reader.hasNext()) {
                            storedCreditCards.add(cardAdapter.fromJson(reader, customScalarAdapters) as StoredCreditCard)
                        }

                        reader.endArray()
                    }
                    else -> return PaymentMethodByBasket(
                        typename!!,
                        availablePaymentMethods!!,
                        storedCreditCards!!
                    )
                }
            }
        }

        /**
         * Writes __typename and then both arrays. Each element is wrapped in beginObject and
         * endObject because the element adapters write only names and values.
         */
        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentMethodByBasket) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("availablePaymentMethods")
            val methodAdapter = AvailablePaymentMethodAdapter
            writer.beginArray()
            // The iterator is untyped, so each element is cast back to AvailablePaymentMethod
            // before it is handed to the adapter.
            val methodIterator: Iterator<*> = value.availablePaymentMethods.iterator()

            while (methodIterator.hasNext()) {
                val method = methodIterator.next()
                writer.beginObject()
                methodAdapter.toJson(writer, customScalarAdapters, method as AvailablePaymentMethod)
                writer.endObject()
            }

            writer.endArray()
            writer.name("storedCreditCards")
            val cardAdapter = StoredCreditCardAdapter
            writer.beginArray()
            val cardIterator: Iterator<*> = value.storedCreditCards.iterator()

            while (cardIterator.hasNext()) {
                val card = cardIterator.next()
                writer.beginObject()
                cardAdapter.toJson(writer, customScalarAdapters, card as StoredCreditCard)
                writer.endObject()
            }

            writer.endArray()
        }

        /**
         * Maps one stored card object. __typename, id, isDefault, isNewArchitecture, pcidds and
         * status are required. The other six strings may be absent or JSON null and then stay
         * null.
         */
        object StoredCreditCardAdapter : Adapter<StoredCreditCard> {
            val RESPONSE_NAMES = listOf("__typename", "additionalInfo", "brand", "brandLogo", "id", "isDefault", "isNewArchitecture", "lastFour", "label", "pcidds", "status", "threeDSRedirect")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoredCreditCard {
                var typename: String? = null
                var additionalInfo: String? = null
                var brand: String? = null
                var brandLogo: String? = null
                var id: String? = null
                var isDefault: Boolean? = null
                var isNewArchitecture: Boolean? = null
                var lastFour: String? = null
                var label: String? = null
                var pcidds: PciDdsType? = null
                var status: CreditCardStatus? = null
                var threeDSRedirect: String? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> additionalInfo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> brand = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        3 -> brandLogo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        4 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                        5 -> isDefault = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        6 -> isNewArchitecture = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        7 -> lastFour = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        8 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        9 -> {
                            // Enum fields are read as raw strings rather than through an adapter,
                            // and the !! makes a null string throw.
                            val rawPcidds = reader.nextString()!!
                            // Raw values without a matching constant map to UNKNOWN__
                            var matchedPcidds : PciDdsType? = PciDdsType.values().firstOrNull { v -> v.rawValue == rawPcidds }
                            if (matchedPcidds == null) matchedPcidds = PciDdsType.UNKNOWN__
                            pcidds = matchedPcidds
                        }
                        10 -> {
                            val rawStatus = reader.nextString()!!
                            // Status uses the same lookup as pcidds: a linear scan of values()
                            // comparing each rawValue, with UNKNOWN__ when nothing matches.
                            var matchedStatus : CreditCardStatus? = CreditCardStatus.values().firstOrNull { v -> v.rawValue == rawStatus }
                            if (matchedStatus == null) matchedStatus = CreditCardStatus.UNKNOWN__
                            status = matchedStatus
                        }
                        11 -> threeDSRedirect = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        else -> return StoredCreditCard(
                            typename!!,
                            additionalInfo,
                            brand,
                            brandLogo,
                            id!!,
                            isDefault!!,
                            isNewArchitecture!!,
                            lastFour,
                            label,
                            pcidds!!,
                            status!!,
                            threeDSRedirect
                        )
                    }
                }
            }

            /**
             * Writes all twelve fields in the order of RESPONSE_NAMES. Absent optional strings are
             * emitted as JSON null rather than left out.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoredCreditCard) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("additionalInfo")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInfo)
                writer.name("brand")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.brand)
                writer.name("brandLogo")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.brandLogo)
                writer.name("id")
                StringAdapter.toJson(writer, customScalarAdapters, value.id)
                writer.name("isDefault")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)
                writer.name("isNewArchitecture")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.isNewArchitecture)
                writer.name("lastFour")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastFour)
                writer.name("label")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
                writer.name("pcidds")
                // Each enum is written as its rawValue string, which is the string fromJson
                // compares against when reading it back.
                writer.value(value.pcidds.rawValue)
                writer.name("status")
                writer.value(value.status.rawValue)
                writer.name("threeDSRedirect")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.threeDSRedirect)
            }
        }

        /**
         * Maps one available payment method. Only additionalInfo may be absent or null; label and
         * name are required and are read with StringAdapter, unlike the nullable label on a stored
         * card.
         */
        object AvailablePaymentMethodAdapter : Adapter<AvailablePaymentMethod> {
            val RESPONSE_NAMES = listOf("__typename", "additionalInfo", "isDefault", "isNewArchitecture", "label", "logoUrl", "name")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailablePaymentMethod {
                var typename: String? = null
                var additionalInfo: String? = null
                var isDefault: Boolean? = null
                var isNewArchitecture: Boolean? = null
                var label: String? = null
                var logoUrl: Any? = null
                var name: String? = null

                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> additionalInfo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> isDefault = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        3 -> isNewArchitecture = BooleanAdapter.fromJson(reader, customScalarAdapters)
                        4 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
                        // logoUrl is typed Any and read with AnyAdapter, so it holds whatever JSON
                        // value arrives, scalar, list or map, yet the !! below still requires the
                        // key to be present.
                        5 -> logoUrl = AnyAdapter.fromJson(reader, customScalarAdapters)
                        6 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> return AvailablePaymentMethod(
                            typename!!,
                            additionalInfo,
                            isDefault!!,
                            isNewArchitecture!!,
                            label!!,
                            logoUrl!!,
                            name!!
                        )
                    }
                }
            }

            /**
             * Writes fields in the same order as RESPONSE_NAMES. logoUrl goes through AnyAdapter,
             * so a nested map or list is emitted as JSON structure again.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailablePaymentMethod) {
                writer.name("__typename")
                StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
                writer.name("additionalInfo")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.additionalInfo)
                writer.name("isDefault")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)
                writer.name("isNewArchitecture")
                BooleanAdapter.toJson(writer, customScalarAdapters, value.isNewArchitecture)
                writer.name("label")
                StringAdapter.toJson(writer, customScalarAdapters, value.label)
                writer.name("logoUrl")
                AnyAdapter.toJson(writer, customScalarAdapters, value.logoUrl)
                writer.name("name")
                StringAdapter.toJson(writer, customScalarAdapters, value.name)
            }
        }
    }
}
