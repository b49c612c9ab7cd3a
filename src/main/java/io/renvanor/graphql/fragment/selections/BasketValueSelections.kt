/*
 * Describes, as Apollo compiled selections, the fields read from a basket-value object: a required
 * float minimum, and a required currency object whose fields come from the shared MonetaryAmount
 * fragment in MoneySelections.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import io.renvanor.graphql.type.FloatType
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.StringType

object BasketValueSelections {
    /**
     * __typename is selected next to the fragment so the MonetaryAmount type condition can be
     * matched against the returned object's type.
     */
    val monetaryAmountTypenameAndSelections : List<CompiledSelection> = listOf(
            CompiledField.Builder("__typename", CompiledNotNullType(StringType.type)).build(),
            CompiledFragment.Builder("MonetaryAmount", listOf("MonetaryAmount")).selections(MoneySelections.selections).build()
    )
    val basketValueFields : List<CompiledSelection> = listOf(
            CompiledField.Builder("minimumBasketValue", CompiledNotNullType(FloatType.type)).build(),
            CompiledField.Builder("currency", CompiledNotNullType(MonetaryAmountType.type)).selections(monetaryAmountTypenameAndSelections).build()
    )
}
