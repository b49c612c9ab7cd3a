/*
 * Reads and writes the payment query data: an optional payment object whose eight fields map to a
 * Payment2 value. The outer adapter handles only the "payment" key and delegates through
 * obj().nullable(), so a JSON null gives a null payment instead of an error. The nested reader
 * fills local variables by the index selectName returns into RESPONSE_NAMES. It then builds
 * Payment2 after the loop, and the required fields are checked at that point. The status string
 * becomes a PaymentStatus2 constant, matched by its raw value.
 */
package io.renvanor.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.PaymentQuery
import io.renvanor.graphql.PaymentQuery.Data as PaymentData2
import io.renvanor.graphql.PaymentQuery.Data.Payment as Payment2
import io.renvanor.graphql.type.PaymentStatus2

object PaymentAdapter : Adapter<PaymentData2> {

  object PaymentObjectAdapter : Adapter<Payment2> {
    /**
     * Each when branch below is numbered by its position in this list, so inserting or reordering
     * names means renumbering the branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "orderId", "paymentMethod", "redirectUrl",
        "transactionId", "status", "userId", "failReason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Payment2 {
      var id: String? = null
      var orderId: String? = null
      var paymentMethod: String? = null
      var redirectUrl: String? = null
      var transactionId: String? = null
      var status: PaymentStatus2? = null
      var userId: String? = null
      var failReason: String? = null
      // Keys may arrive in any order. Each recognised key fills its variable, and a repeated key
      // overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> orderId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> paymentMethod = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> redirectUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> transactionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> {
            // A JSON null for status fails at the !! and does not produce a null status.
            val __status = reader.nextString()!!
            // The first constant whose rawValue equals the string wins. If the string matches none
            // of them, find returns null and the elvis picks UNKNOWN__, so the read does not
            // throw.
            status = PaymentStatus2.values().find { it.rawValue == __status } ?:
                PaymentStatus2.UNKNOWN__
          }
          6 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> failReason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, status and userId are required: if any of them never appeared, its !! throws
      // NullPointerException. The other five fields stay null when absent.
      return Payment2(
        id = id!!,
        orderId = orderId,
        paymentMethod = paymentMethod,
        redirectUrl = redirectUrl,
        transactionId = transactionId,
        status = status!!,
        userId = userId!!,
        failReason = failReason
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Payment2
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("orderId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderId)
      writer.name("paymentMethod")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentMethod)
      writer.name("redirectUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redirectUrl)
      writer.name("transactionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.transactionId)
      writer.name("status")
      // The enum is written back as its raw string, the reverse of the lookup in fromJson.
      writer.value(value.status.rawValue)
      writer.name("userId")
      StringAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("failReason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.failReason)
    }
  }

  val RESPONSE_NAMES: List<String> = listOf("payment")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaymentData2 {
    var payment: Payment2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() returns null for a JSON null. Otherwise it lets obj() open the object for
        // PaymentObjectAdapter.
        0 -> payment = PaymentObjectAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // payment is null both when the key is missing and when its value is null, so the result does
    // not distinguish these cases.
    return PaymentData2(
      payment = payment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentData2
  ) {
    writer.name("payment")
    PaymentObjectAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.payment)
  }
}
