/*
 * Writes a WalletInput as a single required storeId string inside an object the caller opened;
 * fromJson always throws, so the adapter serializes only.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.WalletInput

public object StoreIdAdapter : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // Any other class throws ClassCastException here before storeId is written.
    value as WalletInput
    
    writer.name("storeId") 
    StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
    
  }
}
