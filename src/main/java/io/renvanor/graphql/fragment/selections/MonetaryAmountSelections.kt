/*
 * Describes the selection that ChallengeSelections applies to a ChallengeReward: three non-null
 * scalar fields plus a non-null currency object. The currency object is resolved through
 * monetaryAmountSelections, which adds __typename and a MonetaryAmount fragment whose fields come
 * from MoneySelections.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.DateTimeType
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.StringType

object MonetaryAmountSelections {
    @JvmField
    val monetaryAmountSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringType.type.notNull()).build(),
        CompiledFragment.Builder("MonetaryAmount", listOf("MonetaryAmount"))
            .selections(MoneySelections.selections)
            .build()
    )

    /**
     * Declared after monetaryAmountSelections because currency reads that list while the object
     * initializes.
     */
    @JvmField
    val monetaryAmountFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("deliveryDate", DateTimeType.type.notNull()).build(),
        CompiledField.Builder("value", StringType.type.notNull()).build(),
        CompiledField.Builder("externalPromoCode", StringType.type.notNull()).build(),
        CompiledField.Builder("currency", MonetaryAmountType.type.notNull())
            .selections(monetaryAmountSelections)
            .build()
    )
}
