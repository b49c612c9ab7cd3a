/*
 * Emits the latitude and longitude of a DeliveryAvailabilityInput as two double fields; the caller
 * supplies the surrounding braces, and any attempt to read this type back throws.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.DeliveryAvailabilityInput

public object GeoPointAdapter : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // The cast throws ClassCastException for any other class, so nothing partial reaches the
    // writer.
    value as DeliveryAvailabilityInput
    
    writer.name("latitude") 
    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    
    writer.name("longitude") 
    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    
  }
}
