/*
 * Writes a PaymentStatusInput whose "basketId" and "paymentId" are both optional and nullable,
 * each key appearing only when its Optional is Present; decoding throws because the type is only
 * written.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import io.renvanor.graphql.type.PaymentStatusInput

public object PaymentInputAdapter : Adapter<PaymentStatusInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaymentStatusInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentStatusInput
  ) {
    // NullableStringAdapter.present() unwraps the Present value and writes either the string or an
    // explicit null.
    if (value.basketId is Optional.Present) {
      writer.name("basketId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.basketId)
    }
    // When both fields are Absent, no keys are written and the caller's surrounding object comes
    // out as {}.
    if (value.paymentId is Optional.Present) {
      writer.name("paymentId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.paymentId)
    }
  }
}
