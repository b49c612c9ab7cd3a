/*
 * Describes the productSectionInStore query in three levels. The root field, selected by
 * productSectionId and storeId, returns a nullable ProductSection. From the section it selects id,
 * name and products. Each product is read through the shared product summary fragment selections
 * behind a __typename check.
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
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.ProductSection
import io.renvanor.graphql.type.SellableProductType
import io.renvanor.graphql.type.StringType

internal object ProductSectionSelections {
  /**
   * These are the per-product selections: __typename plus the summary fields, which apply only
   * when __typename is SellableProduct.
   */
  public val baseSelections: List<CompiledSelection>

  /**
   * These are the section-level fields. id and name are non-null, and products is a non-null list
   * of non-null items, so a section with no products must arrive with an empty list.
   */
  public val fieldSelections: List<CompiledSelection>

  /**
   * This is the root list. Because productSectionInStore has no non-null wrapper, a missing
   * section arrives as null rather than breaking the shape.
   */
  public val rootSelections: List<CompiledSelection>

  /**
   * The three assignments follow the nesting, innermost first, and each later list reads the one
   * before it. Reading a val here before it is set would not compile.
   */
  init {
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

    fieldSelections =
        listOf(
            CompiledField.Builder(
                name = "id",
                type =
                    CompiledNotNullType(
                        ofType = IDType.type,
                    ),
            ).build(),
            CompiledField.Builder(
                name = "name",
                type =
                    CompiledNotNullType(
                        ofType = StringType.type,
                    ),
            ).build(),
            CompiledField.Builder(
                name = "products",
                type =
                    CompiledNotNullType(
                        ofType = CompiledListType(
                            ofType =
                                CompiledNotNullType(
                                    ofType = SellableProductType.type,
                                ),
                        ),
                    ),
            ).selections(baseSelections)
                .build(),
        )

    rootSelections =
        listOf(
            CompiledField.Builder(
                name = "productSectionInStore",
                type = ProductSection.type,
            ).arguments(
                listOf(
                    CompiledArgument(
                        name = "productSectionId",
                        value = CompiledVariable("productSectionId"),
                    ),
                    CompiledArgument(
                        name = "storeId",
                        value = CompiledVariable("storeId"),
                    )
                )
            ).selections(fieldSelections)
                .build()
        )
  }
}
