/*
 * Describes the personal recommendations query: personalProductRecommendationsInStore is called
 * with the storeId variable and returns a nullable list of non-null products, each read through
 * the product summary selections. Its per-product list matches the one used for favorites in a
 * store, so both queries receive the same product fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.ProductSummarySelections
import io.renvanor.graphql.type.SellableProductType
import io.renvanor.graphql.type.StringType

// Compiled selection sets of the personal product recommendations in a store.
object PersonalRecommendationsSelections {
    /**
     * Must be declared before the root list, which nests it. __typename lets each object be
     * matched against the SellableProduct condition.
     */
    @JvmField
    val __sellableProductFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("__typename", StringType.type.notNull(), null, emptyList(),
          emptyList(), emptyList()),
        com.apollographql.apollo3.api.CompiledFragment("SellableProduct", listOf(
            "SellableProduct"
          ), emptyList(), ProductSummarySelections.productSelections)
    )

    @JvmField
    val __personalRecommendationsFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("personalProductRecommendationsInStore",
          com.apollographql.apollo3.api.CompiledListType(
            SellableProductType.type.notNull()
          ), null, emptyList(),
          listOf(
            com.apollographql.apollo3.api.CompiledArgument("storeId", com.apollographql.apollo3.api.CompiledVariable("storeId"))
          ), __sellableProductFields)
    )
}
