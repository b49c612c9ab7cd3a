/*
 * Declares the Apollo compiled selections for a tax or fee fragment. taxSelections is the entry
 * point. Its amount and amountTax fields each nest a list holding __typename plus a fragment on
 * MonetaryAmount that reuses MoneySelections.selections, so both amounts are read in the same
 * money shape.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.FeeType
import io.renvanor.graphql.type.IntType
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.StringType

object TaxSelections {
    /**
     * Bound to the non-null amount field; __typename lets the MonetaryAmount type condition be
     * matched.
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
     * Holds the same selections as monetaryAmountSelections but is bound to amountTax, so either
     * list can change without touching the other field.
     */
    val monetaryAmountTypeSelections: List<CompiledSelection> = listOf(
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
     * type, applies and amount are marked non-null, while amountTax and amountTaxPercent are
     * nullable.
     */
    val taxSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "type",
            type = FeeType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "applies",
            type = BooleanType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "amount",
            type = MonetaryAmountType.type.notNull()
        ).selections(monetaryAmountSelections).build(),
        CompiledField.Builder(
            name = "amountTax",
            type = MonetaryAmountType.type
        ).selections(monetaryAmountTypeSelections).build(),
        CompiledField.Builder(
            name = "amountTaxPercent",
            type = IntType.type
        ).build()
    )
}
