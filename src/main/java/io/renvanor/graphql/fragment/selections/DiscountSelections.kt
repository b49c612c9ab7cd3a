/*
 * Declares, as Apollo compiled selections, the fields a discount fragment reads.
 * discountSelections is the entry point. Its value field nests monetaryAmountSelections, which
 * reuses MoneySelections.selections through a fragment on MonetaryAmount, so changes to the money
 * fields reach discounts too.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BasketDiscountType
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.StringType

object DiscountSelections {
    /**
     * __typename sits beside the fragment so that its MonetaryAmount type condition can be checked
     * against each returned object.
     */
    val monetaryAmountSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "MonetaryAmount",
            possibleTypes = listOf(
                "MonetaryAmount"
            )
        ).selections(MoneySelections.selections).build()
    )

    /**
     * Only appliedPromoCode may be null; appliedOn and value are marked non-null.
     */
    val discountSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "appliedOn",
            type = BasketDiscountType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "appliedPromoCode",
            type = StringType.type
        ).build(),
        CompiledField.Builder(
            name = "value",
            type = MonetaryAmountType.type.notNull()
        ).selections(monetaryAmountSelections).build()
    )
}
