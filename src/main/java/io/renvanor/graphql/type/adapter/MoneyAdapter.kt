/*
 * Writes a MonetaryAmountInput as three required fields inside an object the caller opens, which
 * for the checkout amount is done by ObjectAdapter in CheckoutInputAdapter. Reading throws.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.LongType
import io.renvanor.graphql.type.MonetaryAmountInput

public object MoneyAdapter : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    value as MonetaryAmountInput
    
    writer.name("currencyCode") 
    // AnyAdapter writes currencyCode according to its runtime type, with no fixed scalar or enum
    // conversion.
    AnyAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
    
    writer.name("precision") 
    IntAdapter.toJson(writer, customScalarAdapters, value.precision)
    
    writer.name("value") 
    // The Long custom scalar is written by whatever adapter customScalarAdapters holds for
    // LongType, so its JSON form depends on how the client is configured.
    customScalarAdapters.responseAdapterFor<Any>(LongType.type).toJson(writer, customScalarAdapters, value.value)
    
  }
}
