/*
 * Writes a DeliveryAreasInput as required latitude and longitude numbers inside an object the
 * caller opens and closes; fromJson always throws, so the adapter only serializes.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.DeliveryAreasInput

public object CoordinatesAdapter : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // Any other value type fails here with ClassCastException before a field is written.
    value as DeliveryAreasInput
    
    writer.name("latitude") 
    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    
    writer.name("longitude") 
    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    
  }
}
