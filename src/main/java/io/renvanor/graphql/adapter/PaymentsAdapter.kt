/*
 * Converts the payments mutation response between JSON and typed data, using the same two-level
 * shape as the delete-customer adapter. The outer adapter owns the payments field and its object
 * brackets, and the inner adapter reads and writes the single required payment string. Both levels
 * require their field, so a response missing either one fails with NullPointerException when the
 * result is built.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.facebook.internal.security.b
import io.renvanor.graphql.PaymentsMutation

object PaymentsAdapter: Adapter<PaymentsMutation.Data> {
    val RESPONSE_NAMES = b.M("payments")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentsMutation.Data {
        var _payments: PaymentsMutation.Data.Payments? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // ObjectAdapter supplies the begin and end of the payments object, while
                // PaymentAdapter only walks its fields.
                0 -> _payments = ObjectAdapter(PaymentAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PaymentsMutation.Data(
            payments = _payments!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentsMutation.Data) {
        writer.name("payments")
        // These brackets stay paired with PaymentAdapter.toJson writing only fields; if
        // PaymentAdapter also opened an object, the output would nest a second one.
        writer.beginObject()
        PaymentAdapter.toJson(writer, customScalarAdapters, value.payments)
        writer.endObject()
    }

    object PaymentAdapter: Adapter<PaymentsMutation.Data.Payments> {
        val RESPONSE_NAMES = b.M(
            "payment"
        )
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentsMutation.Data.Payments {
            var _payment: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _payment = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PaymentsMutation.Data.Payments(
                payment = _payment!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PaymentsMutation.Data.Payments
        ) {
            writer.name("payment")
            StringAdapter.toJson(writer, customScalarAdapters, value.payment)
        }
    }
}
