/*
 * Builds Apollo compiled selection trees for the updateCustomerAddress mutation, nested from leaf
 * to root: the mutation field selects address, and address selects __typename plus the
 * CustomerAddress fragment. The object initializes its properties in source order, so each list
 * must stay declared above the list that nests it.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.CustomerAddress
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.UpdateAddressPayloadType

/**
 * A list of reusable GraphQL CompiledSelections
 *
 */
object AddressSelections {
  /**
   * The fully qualified name is needed because this object has the same simple name as the
   * fragment selections object it reuses. __typename is fetched so that the fragment applies only
   * to a CustomerAddress.
   */
  val customerAddressFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "CustomerAddress",
      possibleTypes = listOf("CustomerAddress")
    ).selections(io.renvanor.graphql.fragment.selections.AddressSelections.addressSelections)
      .build()
  )

  val addressFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "address",
      type = CustomerAddress.type.notNull()
    ).selections(customerAddressFields)
      .build(),
  )

  /**
   * input is bound by name to the operation variable input, so its value comes from the
   * operation's variables at run time.
   */
  val updateCustomerAddressFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateCustomerAddress",
      type = UpdateAddressPayloadType.type.notNull()
    ).arguments(listOf(CompiledArgument(
      name = "input",
      value = CompiledVariable("input")
    )))
      .selections(addressFields)
      .build()
  )
}
