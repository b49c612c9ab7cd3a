/*
 * Builds the Apollo compiled selection tree for the store bestseller recommendations field, which
 * the runtime uses to read and cache responses of that shape. Each returned item's fields come
 * from the shared ProductSummarySelections through an inline fragment.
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

internal object BestsellerSelections {
  /**
   * Selecting __typename lets the reader check each item against the "SellableProduct" condition
   * before it applies the fragment's fields.
   */
  internal val sellableProductSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "SellableProduct",
            possibleTypes = listOf("SellableProduct")
        ).selections(ProductSummarySelections.productSelections).build(),
    )

  /**
   * This must stay below sellableProductSelections because object properties initialize from top
   * to bottom. The list may be null but its items may not, and storeId is taken from the operation
   * variable of the same name.
   */
  internal val bestsellerProductsQuery: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "bestsellerProductRecommendationsInStore",
            type = SellableProductType.type.notNull().list()
        ).selections(sellableProductSelections).arguments(listOf(CompiledArgument("storeId", CompiledVariable("storeId")))).build(),
    )
}
