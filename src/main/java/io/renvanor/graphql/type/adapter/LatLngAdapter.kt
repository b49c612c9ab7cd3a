/*
 * Writes a GeoLocationInput's latitude and longitude as two number fields without braces of its
 * own; LocationInputAdapter wraps them to form its nested location object, and reading throws.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.type.GeoLocationInput

public object LatLngAdapter : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // Passing a value of another class throws ClassCastException at this cast.
    value as GeoLocationInput
    
    writer.name("latitude") 
    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    
    writer.name("longitude") 
    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    
  }
}
