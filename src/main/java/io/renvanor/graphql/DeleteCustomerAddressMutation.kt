/*
 * Describes the DeleteCustomerAddress GraphQL mutation for Apollo. It carries one
 * DeleteAddressInput and writes it as the "input" variable. It also supplies the operation text,
 * name, id, root field and response adapter that Apollo uses to send the request and parse the
 * reply into Data.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.DeleteCustomerAddressAdapter
import io.renvanor.graphql.selections.DeleteCustomerAddressSelections
import io.renvanor.graphql.type.DeleteAddressInput
import io.renvanor.graphql.type.Mutation
import io.renvanor.graphql.type.adapter.AddressIdInputAdapter

data class DeleteCustomerAddressMutation(
  val input: DeleteAddressInput,
) : io.renvanor.graphql.type.Mutation<DeleteCustomerAddressMutation.Data> {
  override fun adapter(): Adapter<Data> = ObjectAdapter(DeleteCustomerAddressAdapter, false)

  /**
   * Opens the object for "input" and leaves its fields to AddressIdInputAdapter, so that adapter
   * must write only name/value pairs, not its own braces.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("input")
    writer.beginObject()
    AddressIdInputAdapter.toJson(writer, customScalarAdapters, input)
    writer.endObject()
  }

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", Mutation.type).selections(DeleteCustomerAddressSelections.deleteCustomerAddressQuery).build()

  override fun id(): String =
      "84f1531cdda510d149e786b3fd3e6b29e822d86d24a484a2481fdd108a0bfc90"

  override fun document(): String =
      "mutation DeleteCustomerAddress(\$input: DeleteAddressInput!) { deleteCustomerAddress(input: \$input) { status } }"

  override fun name(): String = "DeleteCustomerAddress"

  /**
   * The parsed reply; its single nested status string mirrors the one field selected in
   * document().
   */
  data class Data(
    val deleteCustomerAddress: DeleteCustomerAddress,
  ) : io.renvanor.graphql.type.Mutation.Data {
    data class DeleteCustomerAddress(
      val status: String,
    )
  }

}
