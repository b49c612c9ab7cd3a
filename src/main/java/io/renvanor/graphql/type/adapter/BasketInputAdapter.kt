/*
 * Serializes a RemovePromoCodeInput into GraphQL request JSON as a single required "basketId"
 * string field, written into an object the caller has already opened; reading is refused.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.RemovePromoCodeInput

public object BasketInputAdapter : Adapter<RemovePromoCodeInput> {
  /**
   * Always throws, so any attempt to decode this type from a response fails at once instead of
   * building a value.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemovePromoCodeInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RemovePromoCodeInput
  ) {
    writer.name("basketId")
    StringAdapter.toJson(writer, customScalarAdapters, value.basketId)
  }
}
