/*
 * Defines a GraphQL mutation that sends one UpdateLastLocationInput and reads back a status
 * string. serializeVariables writes the input under the name input, and rootField() ties the
 * compiled selections to the mutation root type. adapter() parses the reply into
 * UpdateCustomerLastLocationData. As a data class, the mutation's equality and hashing follow its
 * input value.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import io.renvanor.graphql.type.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.UpdateCustomerLastLocationAdapter
import io.renvanor.graphql.selections.UpdateCustomerLastLocationSelections
import io.renvanor.graphql.type.Mutation as MutationType
import io.renvanor.graphql.type.UpdateLastLocationInput
import io.renvanor.graphql.type.adapter.LocationInputAdapter

data class UpdateCustomerLastLocationMutation(
  val input: UpdateLastLocationInput
) : Mutation<UpdateCustomerLastLocationMutation.UpdateCustomerLastLocationData> {
  override fun adapter(): Adapter<UpdateCustomerLastLocationData> =
      ObjectAdapter(UpdateCustomerLastLocationAdapter, false)

  /**
   * Opens an object under the variable name input, matching $input in the document, and has
   * LocationInputAdapter write the input's fields inside it. The name, beginObject and endObject
   * calls must keep this order, or the variables JSON is malformed.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    writer.name("input")
    writer.beginObject()
    LocationInputAdapter.toJson(writer, customScalarAdapters, this.input)
    writer.endObject()
  }

  override fun rootField(): CompiledField {
    // Roots the compiled field at the mutation type, not the query type, because the selections
    // start at the updateCustomerLastLocation mutation field.
    val __mutationType = MutationType.type
    return CompiledField.Builder("data", __mutationType)
        .selections(UpdateCustomerLastLocationSelections.updateCustomerLastLocationQuery)
        .build()
  }

  override fun id(): String = "a453c3e3728d243939755d7dd58b5624a6f2164cfa55372f4050a3db77db5fcf"

  override fun document(): String =
      "mutation UpdateCustomerLastLocation(\$input: UpdateLastLocationInput!) { updateCustomerLastLocation(input: \$input) { status } }"

  override fun name(): String = "UpdateCustomerLastLocation"

  data class UpdateCustomerLastLocationData(
    val updateCustomerLastLocation: UpdateCustomerLastLocation
  ) : Mutation.Data {
    override fun toString(): String = "Data(updateCustomerLastLocation=$updateCustomerLastLocation)"

    /**
     * status is a non-null String kept as returned, with no mapping to an enum, so callers compare
     * its text directly.
     */
    data class UpdateCustomerLastLocation(
      val status: String
    )
  }
}
