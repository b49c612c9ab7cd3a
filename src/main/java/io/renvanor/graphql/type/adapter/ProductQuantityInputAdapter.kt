/*
 * Encodes a BasketRequestItemInput as a required "productId" string and a "quantity" sent through
 * the NonNegativeInt custom scalar; fromJson throws because the type is only sent.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.BasketRequestItemInput
import io.renvanor.graphql.type.NonNegativeInt

public object ProductQuantityInputAdapter : Adapter<BasketRequestItemInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BasketRequestItemInput = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BasketRequestItemInput
  ) {
    writer.name("productId")
    StringAdapter.toJson(writer, customScalarAdapters, value.productId)
    writer.name("quantity")
    // The Int goes to whatever adapter customScalarAdapters has registered for
    // NonNegativeInt.type, so that registration decides the JSON form of quantity; no range check
    // is made here.
    customScalarAdapters.responseAdapterFor<Int>(NonNegativeInt.type).toJson(writer,
        customScalarAdapters, value.quantity)
  }
}
