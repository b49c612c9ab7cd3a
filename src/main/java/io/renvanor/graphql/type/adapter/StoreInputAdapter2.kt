/*
 * Serializes a PaymentMethodByStoreInput to a lone storeId string field within the caller's open
 * JSON object, and raises an error if asked to read one.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.PaymentMethodByStoreInput

public object StoreInputAdapter2 : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // A value of another class fails with ClassCastException at this cast.
    value as PaymentMethodByStoreInput
    
    writer.name("storeId") 
    StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
    
  }
}
