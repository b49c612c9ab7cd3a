/*
 * Deletes a customer through a GraphQL mutation. The constructor's single input object is written
 * by serializeVariables under the key "input". The client identifies the operation by the text or
 * id held in the companion object. The returned data object is read by adapter() into Data, using
 * the selection set that rootField() attaches to the mutation root type.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import io.renvanor.graphql.type.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import io.renvanor.graphql.adapter.DeleteCustomerMutationAdapter
import io.renvanor.graphql.selections.DeleteCustomerSelections
import io.renvanor.graphql.type.DeleteCustomerInput
import io.renvanor.graphql.type.adapter.TemporaryUserInputAdapter

data class DeleteCustomerMutation(
  val `input`: DeleteCustomerInput,
) : Mutation<DeleteCustomerMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Writes exactly one variable, and its key must equal the $input declared in OPERATION_DOCUMENT.
   * Under GraphQL rules, a required variable with no matching key leaves the request invalid.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("input")
    TemporaryUserInputAdapter.obj().toJson(writer, customScalarAdapters, this.`input`)
  }

  override fun adapter(): Adapter<Data> = DeleteCustomerMutationAdapter.obj()

  override fun rootField(): CompiledField {
    val type = io.renvanor.graphql.type.Mutation.type
    return CompiledField.Builder(
      "data",
      type,
    ).selections(DeleteCustomerSelections.__deleteCustomerFields).build()
  }

  /**
   * deleteCustomer is non-null here, so a parsed response always carries a status string and never
   * a missing result object.
   */
  data class Data(
    val deleteCustomer: DeleteCustomer,
  ) : Mutation.Data {
    data class DeleteCustomer(
      val status: String,
    )
  }

  companion object {
    val OPERATION_ID: String =
        "696339829b677653a81b7f01a2f44e7a6afd93a54616ebbabe5517b5393fa449"

    val OPERATION_DOCUMENT: String =
        "mutation DeleteCustomerMutation(${'$'}input: DeleteCustomerInput!) { deleteCustomer(input: ${'$'}input) { status } }"

    val OPERATION_NAME: String = "DeleteCustomerMutation"
  }
}
