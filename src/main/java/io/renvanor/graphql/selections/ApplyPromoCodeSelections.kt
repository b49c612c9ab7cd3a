/*
 * Describes the selections for the applyPromoCode mutation. A root field takes the promoCode
 * variable and returns a non-null BasketResponse. The contents of that response come from the
 * shared basket response fragment selections rather than being listed here.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import io.renvanor.graphql.fragment.selections.BasketResponseSelections
import io.renvanor.graphql.type.BasketResponse
import io.renvanor.graphql.type.StringType

internal object ApplyPromoCodeSelections {
  public val baseSelections: List<CompiledSelection>

  public val fieldSelections: List<CompiledSelection>

  init {
    // __typename is read beside the inline fragment. The fragment's fields apply only when that
    // name is among possibleTypes, which here lists just BasketResponse.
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
                typeCondition = "BasketResponse",
                possibleTypes = listOf("BasketResponse"),
            ).selections(BasketResponseSelections.basketResponseSelections)
                .build(),
        )

    // Reading BasketResponseSelections.basketResponseSelections in the list above initialises that
    // object first, so any edit there also changes this mutation's tree.
    fieldSelections =
        listOf(
            CompiledField.Builder(
                name = "applyPromoCode",
                type =
                    CompiledNotNullType(
                        ofType = BasketResponse.type,
                    ),
            ).arguments(
                listOf(
                    CompiledArgument(
                        name = "promoCode",
                        value = CompiledVariable("promoCode"),
                    )
                )
            ).selections(baseSelections)
                .build()
        )
  }
}
