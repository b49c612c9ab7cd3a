/*
 * Writes an AddProfilePromoCodeInput as three required strings, "deviceId", "promoCode" and
 * "storeId", into an object the caller has opened; the adapter cannot read, and fromJson throws.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.AddProfilePromoCodeInput

public object PromoInputAdapter : Adapter<AddProfilePromoCodeInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddProfilePromoCodeInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddProfilePromoCodeInput
  ) {
    // All three keys are written on every call in this fixed order, with each name followed at
    // once by its value as JsonWriter requires.
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
    writer.name("promoCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.promoCode)
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
  }
}
