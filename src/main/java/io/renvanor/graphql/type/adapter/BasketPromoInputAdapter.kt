/*
 * Writes an ApplyPromoCodeInput as two required string fields, "basketId" then "promoCode", into
 * an object the caller has already opened; decoding is unsupported and throws.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.ApplyPromoCodeInput

public object BasketPromoInputAdapter : Adapter<ApplyPromoCodeInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ApplyPromoCodeInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ApplyPromoCodeInput
  ) {
    // Each name call must come directly before its value, so the pairs keep this name-value order;
    // StringAdapter takes only non-null strings, so both keys are written on every call.
    writer.name("basketId")
    StringAdapter.toJson(writer, customScalarAdapters, value.basketId)
    writer.name("promoCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.promoCode)
  }
}
