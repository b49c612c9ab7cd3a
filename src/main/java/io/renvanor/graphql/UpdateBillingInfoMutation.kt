/*
 * Defines a mutation that updates the user's billing information and returns the stored company
 * address and tax number. The runtime writes the input variable in serializeVariables, sends
 * document() or id(), and parses the reply through adapter() into Data. The selection uses a
 * BillingInfo fragment plus __typename, and Data flattens the fragment's fields next to the type
 * name rather than nesting them.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.UpdateUserBillingInfoQueryAdapter
import io.renvanor.graphql.selections.UpdateUserBillingInfoSelections
import io.renvanor.graphql.type.BillingInfoInput
import io.renvanor.graphql.type.Mutation
import io.renvanor.graphql.type.adapter.CompanyInputAdapter

data class UpdateBillingInfoMutation(
        val input: BillingInfoInput
) : io.renvanor.graphql.type.Mutation<UpdateBillingInfoMutation.Data> {
  override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(UpdateUserBillingInfoQueryAdapter, false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variable is named input in the operation, while the server field receives it as its
    // billingInfo argument.
    writer.name("input")
    ObjectAdapter(CompanyInputAdapter, false).toJson(writer, customScalarAdapters, input)
  }

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = Mutation.type
  )
      .selections(selections = UpdateUserBillingInfoSelections.fields)
      .build()

  override fun id(): String = "531fa71ccb2b2c32d077d73d9874f39d1f984738aa74e1ee50dcce0634b79aee"

  /**
   * The fragment definition follows the operation in the same string; both must be sent together
   * for the ...BillingInfo spread to resolve.
   */
  override fun document(): String =
      "mutation UpdateBillingInfo(${'$'}input: BillingInfoInput!) { updateUserBillingInfo(billingInfo: ${'$'}input) { __typename ...BillingInfo } }  fragment BillingInfo on BillingInfo { companyAddress taxNumber }"


  override fun name(): String = "UpdateBillingInfo"

  data class Data(
      val updateUserBillingInfo: UpdateUserBillingInfo
  ) : io.renvanor.graphql.type.Mutation.Data {
    /**
     * __typename is non-null because GraphQL defines it as String!; companyAddress and taxNumber
     * come from the fragment and may be null.
     */
    data class UpdateUserBillingInfo(
        val __typename: String,
        val companyAddress: String?,
        val taxNumber: String?
    )
  }
}
