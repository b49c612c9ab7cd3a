/*
 * Describes the impulseProductRecommendationsInStore field, which takes the excludedProductIds and
 * storeId variables and returns products read as __typename plus the SellableProduct fragment
 * built from ProductSummarySelections.productSelections.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.ProductSummarySelections
import io.renvanor.graphql.type.SellableProductType
import io.renvanor.graphql.type.StringType

object ImpulseRecommendationSelections {

    /**
     * Kept above impulseRecommendationFields because object vals initialize in declaration order.
     */
    val sellableProductSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename", StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "SellableProduct", listOf("SellableProduct")
        ).selections(ProductSummarySelections.productSelections).build()
    )

    /**
     * The type reads as [SellableProduct!]: each element is non-null, but the list itself may be
     * null, unlike the search field's list, which is non-null as well.
     */
    val impulseRecommendationFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "impulseProductRecommendationsInStore",
            SellableProductType.type.notNull().list()
        ).arguments(
            listOf(
                CompiledArgument("excludedProductIds", CompiledVariable("excludedProductIds")),
                CompiledArgument("storeId", CompiledVariable("storeId"))
            )
        ).selections(sellableProductSelections).build()
    )
}
