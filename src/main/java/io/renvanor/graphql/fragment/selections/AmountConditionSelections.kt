/*
 * Lists the fields of an amount condition: a monetary amount, a condition type and a basket field,
 * all non-null. The amount's child fields come from monetarySelections, which reuses
 * MoneySelections.selections through a fragment.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BasketField
import io.renvanor.graphql.type.ConditionType
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.StringType

object AmountConditionSelections {
    /**
     * __typename is always selected so the MonetaryAmount fragment can be matched. The fragment's
     * fields apply only when the returned type name is in its possible-types list.
     */
    val monetarySelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type.notNull()).build(),
        CompiledFragment.Builder(
            "MonetaryAmount",
            listOf("MonetaryAmount")
        ).selections(MoneySelections.selections).build()
    )

    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "amount",
            MonetaryAmountType.type.notNull()
        ).selections(monetarySelections).build(),
        CompiledField.Builder("conditionType", ConditionType.type.notNull()).build(),
        CompiledField.Builder("field", BasketField.type.notNull()).build()
    )
}
