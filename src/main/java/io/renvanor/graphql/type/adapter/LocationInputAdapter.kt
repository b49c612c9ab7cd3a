/*
 * Writes an UpdateLastLocationInput, whose only field is a nested coordinate object; reading
 * throws.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.UpdateLastLocationInput

public object LocationInputAdapter : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    value as UpdateLastLocationInput
    
    writer.name("location") 
    // LatLngAdapter writes only name and value pairs, so without these braces the coordinates
    // would follow the location name directly and the JSON would be malformed.
    writer.beginObject()
    LatLngAdapter.toJson(writer, customScalarAdapters, value.location)
    writer.endObject()
    
  }
}
