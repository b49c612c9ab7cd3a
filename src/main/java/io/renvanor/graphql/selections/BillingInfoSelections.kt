/*
 * Builds the selections for userBillingInfo, a field with no arguments. Its non-null BillingInfo
 * result is filled by the company fragment selections, with __typename read beside them.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import io.renvanor.graphql.fragment.selections.CompanySelections
import io.renvanor.graphql.type.BillingInfo
import io.renvanor.graphql.type.StringType

internal object BillingInfoSelections {
  public val baseSelections: List<CompiledSelection>

  public val fieldSelections: List<CompiledSelection>

  init {
    // Only BillingInfo is listed as a possible type, so the company fields apply just when
    // __typename equals it. This list must be assigned before fieldSelections, which nests it.
    baseSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type =
                    CompiledNotNullType(
                        ofType = StringType.type,
                    ),
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "BillingInfo",
                possibleTypes = listOf("BillingInfo"),
            ).selections(CompanySelections.selections)
                .build(),
        )

    // No arguments are attached here, so none of the operation's variables feed this field.
    fieldSelections =
        listOf(
            CompiledField.Builder(
                name = "userBillingInfo",
                type =
                    CompiledNotNullType(
                        ofType = BillingInfo.type,
                    ),
            ).selections(baseSelections)
                .build()
        )
  }
}
