/*
 * Converts the pay mutation result between JSON and typed data. PayAdapter handles the single
 * "pay" key and passes the nested object to PaymentResultAdapter, which maps ten fields. Of these,
 * id, userId and status are required and the other seven are nullable strings. Both read paths
 * assume the reader is already inside the enclosing object. The write paths emit a name first, so
 * an object must already be open on the writer.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.PayMutation
import io.renvanor.graphql.type.PaymentStatus2

object PayAdapter : Adapter<PayMutation.Data> {

    val PAYMENT_FIELDS = listOf("pay")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PayMutation.Data {
        var pay: PayMutation.Data.Pay? = null

        loop@ while (true) {
            when (reader.selectName(PAYMENT_FIELDS)) {
                // obj() consumes the braces of the nested object. A missing "pay" key leaves pay
                // null, and the !! below then throws NullPointerException.
                0 -> pay = PaymentResultAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return PayMutation.Data(pay!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PayMutation.Data) {
        writer.name("pay")
        // These braces are needed because PaymentResultAdapter.toJson writes only fields, which
        // mirrors obj() on the read side.
        writer.beginObject()
        PaymentResultAdapter.toJson(writer, customScalarAdapters, value.pay)
        writer.endObject()
    }

    object PaymentResultAdapter : Adapter<PayMutation.Data.Pay> {

        /**
         * Each name's position in this list is the number used in the when branches of fromJson.
         * Inserting or reordering a name means the branches must be renumbered to match. toJson
         * does not use this list and writes its names on its own.
         */
        val PAYMENT_RESULT_FIELDS = listOf("failReason", "id", "orderId", "redirectUrl", "redirectData", "redirectMethod", "paymentMethod", "status", "transactionId", "userId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PayMutation.Data.Pay {
            var failReason: String? = null
            var id: String? = null
            var orderId: String? = null
            var redirectUrl: String? = null
            var redirectData: String? = null
            var redirectMethod: String? = null
            var paymentMethod: String? = null
            var status: PaymentStatus2? = null
            var transactionId: String? = null
            var userId: String? = null

            // Keys may arrive in any order, and each match assigns its variable, so a repeated key
            // keeps its last value. Any selectName result not covered by a branch ends the loop.
            loop@ while (true) {
                when (reader.selectName(PAYMENT_RESULT_FIELDS)) {
                    0 -> failReason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> orderId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> redirectUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> redirectData = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> redirectMethod = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> paymentMethod = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // A JSON null status throws at nextString()!! before the lookup runs. The
                    // string read is not kept, so an unmatched value such as "X" is later written
                    // by toJson as the rawValue of UNKNOWN__, not as "X".
                    7 -> {
                        val rawValue = reader.nextString()!!
                        // Unrecognised raw values fall back to UNKNOWN__
                        status = PaymentStatus2.values().firstOrNull { it.rawValue == rawValue } ?: PaymentStatus2.UNKNOWN__
                    }
                    8 -> transactionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Only id, status and userId are forced with !!. For input
            // {"id":"p1","status":"X","userId":"u1"}, the result has those three set and the seven
            // other fields null. Leaving out any of the three throws NullPointerException.
            return PayMutation.Data.Pay(
                failReason, id!!, orderId, redirectUrl, redirectData, redirectMethod,
                paymentMethod, status!!, transactionId, userId!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PayMutation.Data.Pay) {
            writer.name("failReason")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.failReason)

            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("orderId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderId)

            writer.name("redirectUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.redirectUrl)

            writer.name("redirectData")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.redirectData)

            writer.name("redirectMethod")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.redirectMethod)

            writer.name("paymentMethod")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentMethod)

            writer.name("status")
            // The enum's rawValue is written directly as a string, which is the inverse of the
            // rawValue lookup in fromJson.
            writer.value(value.status.rawValue)

            writer.name("transactionId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.transactionId)

            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.userId)
        }
    }
}
