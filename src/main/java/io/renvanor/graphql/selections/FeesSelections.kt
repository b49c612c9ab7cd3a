/*
 * Describes the fees query: fees takes the feesRequest variable and returns a list in which
 * neither the list nor any entry may be null. Each Fee entry is read through the fee selections
 * from PriceSelections.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.PriceSelections
import io.renvanor.graphql.type.FeeData
import io.renvanor.graphql.type.StringType

// Compiled selection sets of the fees operation.
object FeesSelections {
    /**
     * The fragment applies only to objects whose __typename is Fee, which is why __typename is
     * fetched alongside it.
     */
    @JvmField
    val __feeFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("__typename", StringType.type.notNull(), null, emptyList(),
          emptyList(), emptyList()),
        com.apollographql.apollo3.api.CompiledFragment("Fee", listOf(
            "Fee"
          ), emptyList(), PriceSelections.feeSelections)
    )

    @JvmField
    val __feesFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("fees",
          com.apollographql.apollo3.api.CompiledListType(
            FeeData.type.notNull()
          ).notNull(), null, emptyList(),
          listOf(
            com.apollographql.apollo3.api.CompiledArgument("feesRequest",
              com.apollographql.apollo3.api.CompiledVariable("feesRequest"))
          ), __feeFields)
    )
}
