/*
 * Builds the selection tree for the productRecommendationsInStore query. The query returns a list
 * of sellable products chosen by four variables, and each product is read through the shared
 * product summary fragment selections. The product-level list is built first, because the root
 * field nests it.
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

internal object ProductRecommendationsSelections {
  public val baseSelections: List<CompiledSelection>

  /**
   * Holds the one root field. Its arguments excludedProductIds, productIds, recommendationType and
   * storeId are each bound to the operation variable of the same name and resolved at execution
   * time.
   */
  public val fieldSelections: List<CompiledSelection>

  init {
    // __typename is read on every product. The summary fields apply only when __typename equals
    // SellableProduct, the single listed possible type.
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

    // The list itself may be null, but its entries may not. The field can therefore come back
    // absent, empty or filled with products, but never with a null entry.
    fieldSelections =
        listOf(
            CompiledField.Builder(
                name = "productRecommendationsInStore",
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
                        name = "excludedProductIds",
                        value = CompiledVariable("excludedProductIds"),
                    ),
                    CompiledArgument(
                        name = "productIds",
                        value = CompiledVariable("productIds"),
                    ),
                    CompiledArgument(
                        name = "recommendationType",
                        value = CompiledVariable("recommendationType"),
                    ),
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
