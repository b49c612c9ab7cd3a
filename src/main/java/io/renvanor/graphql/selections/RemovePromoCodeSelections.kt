/*
 * Describes, as Apollo compiled selections, the removePromoCode field. It returns a non-null
 * BasketResponse whose fields come from the shared BasketResponseSelections.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.BasketResponseSelections
import io.renvanor.graphql.type.BasketResponse
import io.renvanor.graphql.type.StringType

internal object RemovePromoCodeSelections {
  /**
   * Only __typename sits outside the fragment, so every other basket field is read only when the
   * type matches "BasketResponse". This list must come before the query property, which refers to
   * it during object initialization.
   */
  private val basketResponseSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "BasketResponse",
            possibleTypes = listOf("BasketResponse")
        ).selections(BasketResponseSelections.basketResponseSelections).build(),
    )

  // The argument is named "removePromoCode" and bound to the "promoCode" variable.
  internal val removePromoCodeQuery: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "removePromoCode",
            type = BasketResponse.type.notNull()
        ).selections(basketResponseSelections).arguments(listOf(CompiledArgument("removePromoCode", CompiledVariable("promoCode")))).build(),
    )
}
