/*
 * Builds the selections for the saveBasket mutation. It has one root field, which takes the basket
 * variable and returns a non-null BasketResponse whose fields come from the shared basket response
 * fragment selections. The tree matches ApplyPromoCodeSelections except for the field name and its
 * argument.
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

internal object SaveBasketSelections {
  public val baseSelections: List<CompiledSelection>

  public val fieldSelections: List<CompiledSelection>

  init {
    // __typename is read next to an inline fragment whose only possible type is BasketResponse.
    // Reading BasketResponseSelections here initialises that object first.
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

    // The basket argument carries the whole basket as one variable, resolved by name from the
    // operation's variables at execution time.
    fieldSelections =
        listOf(
            CompiledField.Builder(
                name = "saveBasket",
                type =
                    CompiledNotNullType(
                        ofType = BasketResponse.type,
                    ),
            ).arguments(
                listOf(
                    CompiledArgument(
                        name = "basket",
                        value = CompiledVariable("basket"),
                    )
                )
            ).selections(baseSelections)
                .build()
        )
  }
}
