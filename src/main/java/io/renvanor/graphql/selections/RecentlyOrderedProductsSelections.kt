/*
 * Builds the selections for the recentlyOrderedProductsInStore query. The query takes only the
 * storeId variable and returns a list of sellable products, each read through the shared product
 * summary fragment selections.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import io.renvanor.graphql.fragment.selections.ProductSummarySelections
import io.renvanor.graphql.type.SellableProductType
import io.renvanor.graphql.type.StringType

internal object RecentlyOrderedProductsSelections {
  public val baseSelections: List<CompiledSelection>

  public val fieldSelections: List<CompiledSelection>

  init {
    // This uses the same __typename plus SellableProduct fragment pair as the other product lists,
    // so edits to ProductSummarySelections.productSelections reach this query as well.
    baseSelections =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type =
                    CompiledNotNullType(
                        ofType = StringType.type,
                    ),
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "SellableProduct",
                possibleTypes = listOf("SellableProduct"),
            ).selections(ProductSummarySelections.productSelections)
                .build(),
        )

    // The list may be null and its items may not. The field may arrive null or empty, but every
    // entry present is a product read with baseSelections.
    fieldSelections =
        listOf(
            CompiledField.Builder(
                name = "recentlyOrderedProductsInStore",
                type =
                    CompiledListType(
                        ofType =
                            CompiledNotNullType(
                                ofType = SellableProductType.type,
                            ),
                    ),
            ).arguments(
                listOf(
                    CompiledArgument(
                        name = "storeId",
                        value = CompiledVariable("storeId"),
                    )
                )
            ).selections(baseSelections)
                .build()
        )
  }
}
