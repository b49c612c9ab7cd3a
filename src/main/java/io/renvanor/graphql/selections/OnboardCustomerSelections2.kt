/*
 * Describes the onboardCustomer field, which passes a token variable and returns a non-null
 * OnboardCustomerResponse read through two fragments. Both fragments share one type condition. So
 * when __typename is "OnboardCustomerResponse", the fields of TokenSelections.tokenSelections and
 * CustomerSelections.customerSelections are selected together on the same object.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.CustomerSelections
import io.renvanor.graphql.fragment.selections.TokenSelections
import io.renvanor.graphql.type.OnboardCustomerResponse
import io.renvanor.graphql.type.StringType

object OnboardCustomerSelections2 {
  /**
   * Must be declared above onboardCustomerSelections, which reads it during object initialization.
   * If the type name does not match, neither fragment applies and only __typename is selected.
   */
  val onboardCustomerResponseSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "OnboardCustomerResponse",
      possibleTypes = listOf("OnboardCustomerResponse")
    ).selections(TokenSelections.tokenSelections)
      .build(),
    CompiledFragment.Builder(
      typeCondition = "OnboardCustomerResponse",
      possibleTypes = listOf("OnboardCustomerResponse")
    ).selections(CustomerSelections.customerSelections)
      .build()
  )

  // The argument is named "fireBaseToken" while the variable is "firebaseToken".
  val onboardCustomerSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "onboardCustomer",
      type = OnboardCustomerResponse.type.notNull()
    ).arguments(listOf(CompiledArgument("fireBaseToken", CompiledVariable("firebaseToken"))))
      .selections(onboardCustomerResponseSelections)
      .build()
  )
}
