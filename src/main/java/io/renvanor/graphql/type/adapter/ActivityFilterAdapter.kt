/*
 * Writes an OrderCustomerFilterInput as the fields of a GraphQL input object, inside a JSON object
 * the caller opens and closes, and rejects reading with an error. Each Optional field is emitted
 * only when it is Present. An Absent field leaves no key at all, while Present(null) writes an
 * explicit null.
 */
package io.renvanor.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.PaginationInputAdapter
import io.renvanor.graphql.type.OrderCustomerFilterInput

public object ActivityFilterAdapter : Adapter<Any> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    // A value of any other class fails here with ClassCastException before anything is written.
    value as OrderCustomerFilterInput
    if (value.activityState is Optional.Present) {
      
      writer.name("activityState") 
      StatusEnumAdapter.nullable().present().toJson(writer, customScalarAdapters, value.activityState)
      
    }
    if (value.states is Optional.Present) {
      
      writer.name("states") 
      // Each element of a present list is written by PaginationInputAdapter, and a present null
      // list is written as JSON null.
      ListAdapter(PaginationInputAdapter).nullable().present().toJson(writer, customScalarAdapters, value.states)
      
    }
    
  }
}
