/*
 * Describes a price with two non-null fields. originalPrice takes its fields from
 * MoneySelections.selections through a MonetaryAmount fragment. discount is selected as a string
 * rather than as an amount.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.StringType

object PriceSelections2 {

    /**
     * This list has the same shape as AmountConditionSelections.monetarySelections. __typename is
     * selected so the fragment can be matched against MonetaryAmount.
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
            "originalPrice",
            MonetaryAmountType.type.notNull()
        ).selections(monetarySelections).build(),
        CompiledField.Builder("discount", StringType.type.notNull()).build()
    )
}
