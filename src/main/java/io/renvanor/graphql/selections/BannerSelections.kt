/*
 * Builds the selection tree for the bannerInStore query, which is keyed by the bannerId and
 * storeId variables. The result is a nullable BannerType, and the concrete kind of banner is told
 * apart by __typename.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import io.renvanor.graphql.fragment.selections.ProductCatalogSelections
import io.renvanor.graphql.type.BannerType
import io.renvanor.graphql.type.StringType

internal object BannerSelections {
  public val baseSelections: List<CompiledSelection>

  public val fieldSelections: List<CompiledSelection>

  init {
    // The type condition is Banner, but two possible types are listed. The catalog fields apply
    // when the returned __typename is SellableProductsBanner or SimpleBanner; for any other name,
    // only __typename is read.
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
                typeCondition = "Banner",
                possibleTypes = listOf("SellableProductsBanner", "SimpleBanner"),
            ).selections(ProductCatalogSelections.catalogSelections)
                .build(),
        )

    // bannerInStore has no CompiledNotNullType wrapper, so this shape allows a null result. Both
    // arguments are bound to operation variables of the same names.
    fieldSelections =
        listOf(
            CompiledField.Builder(
                name = "bannerInStore",
                type = BannerType.type,
            ).arguments(
                listOf(
                    CompiledArgument(
                        name = "bannerId",
                        value = CompiledVariable("bannerId"),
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
