/*
 * Describes one query that asks for two root fields at once. productInStore is read through the
 * detailed product selections, while pdpRecommendationsInStore returns complementary and similar
 * lists that are each read through the summary selections. Both root fields receive the same id
 * and storeId variables, so the detail and its recommendations always refer to the same product
 * and store. The lists are declared from the innermost out, because each later list nests an
 * earlier one and object properties initialize in declaration order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.ProductDetailSelections
import io.renvanor.graphql.fragment.selections.ProductSummarySelections
import io.renvanor.graphql.type.PDPRecommendationsType
import io.renvanor.graphql.type.SellableProductType
import io.renvanor.graphql.type.StringType

// Compiled selection sets of a product in a store together with its recommendations.
object RecommendationsSelections {
    /**
     * Only the product being shown uses ProductDetailSelections; every recommended product below
     * uses the lighter summary selections.
     */
    @JvmField
    val __sellableProductFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("__typename", StringType.type.notNull(), null, emptyList(),
          emptyList(), emptyList()),
        com.apollographql.apollo3.api.CompiledFragment("SellableProduct", listOf(
            "SellableProduct"
          ), emptyList(), ProductDetailSelections.productSelections)
    )

    @JvmField
    val __sellableProductRecommendationFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("__typename", StringType.type.notNull(), null, emptyList(),
          emptyList(), emptyList()),
        com.apollographql.apollo3.api.CompiledFragment("SellableProduct", listOf(
            "SellableProduct"
          ), emptyList(), ProductSummarySelections.productSelections)
    )

    /**
     * Same content as __sellableProductRecommendationFields. It is a separate list, so changing
     * one does not change the other.
     */
    @JvmField
    val __similarRecommendationFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("__typename", StringType.type.notNull(), null, emptyList(),
          emptyList(), emptyList()),
        com.apollographql.apollo3.api.CompiledFragment("SellableProduct", listOf(
            "SellableProduct"
          ), emptyList(), ProductSummarySelections.productSelections)
    )

    /**
     * Both lists are non-null with non-null entries, so an empty recommendation set arrives as []
     * rather than null.
     */
    @JvmField
    val __recommendationsFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("complementaryRecommendations",
          com.apollographql.apollo3.api.CompiledListType(
            SellableProductType.type.notNull()
          ).notNull(), null, emptyList(), emptyList(), __sellableProductRecommendationFields),
        com.apollographql.apollo3.api.CompiledField("similarRecommendations",
          com.apollographql.apollo3.api.CompiledListType(
            SellableProductType.type.notNull()
          ).notNull(), null, emptyList(), emptyList(), __similarRecommendationFields)
    )

    /**
     * Wraps the two recommendation lists in a fragment on PDPRecommendations and selects it
     * together with __typename so the type condition can be checked.
     */
    @JvmField
    val __pdpRecommendationsFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("__typename", StringType.type.notNull(), null, emptyList(),
          emptyList(), emptyList()),
        com.apollographql.apollo3.api.CompiledFragment("PDPRecommendations", listOf(
            "PDPRecommendations"
          ), emptyList(), __recommendationsFields)
    )

    /**
     * productInStore is nullable, so a missing product yields null while pdpRecommendationsInStore
     * stays non-null. The variable id feeds both productId arguments, and excludedProductIds goes
     * only to the recommendations field.
     */
    @JvmField
    val __pdpRecommendationsInStoreFields: List<com.apollographql.apollo3.api.CompiledSelection> = listOf(
        com.apollographql.apollo3.api.CompiledField("productInStore", SellableProductType.type, null, emptyList(),
          listOf(
            com.apollographql.apollo3.api.CompiledArgument("productId", com.apollographql.apollo3.api.CompiledVariable("id")),
            com.apollographql.apollo3.api.CompiledArgument("storeId", com.apollographql.apollo3.api.CompiledVariable("storeId"))
          ), __sellableProductFields),
        com.apollographql.apollo3.api.CompiledField("pdpRecommendationsInStore", PDPRecommendationsType.type.notNull(),
          null, emptyList(),
          listOf(
            com.apollographql.apollo3.api.CompiledArgument("excludedProductIds",
              com.apollographql.apollo3.api.CompiledVariable("excludedProductIds")),
            com.apollographql.apollo3.api.CompiledArgument("productId", com.apollographql.apollo3.api.CompiledVariable("id")),
            com.apollographql.apollo3.api.CompiledArgument("storeId", com.apollographql.apollo3.api.CompiledVariable("storeId"))
          ), __pdpRecommendationsFields)
    )
}
