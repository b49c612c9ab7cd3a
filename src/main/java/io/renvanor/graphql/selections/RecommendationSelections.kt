/*
 * Builds compiled selections for pdpRecommendationsInStore, which takes excludedProductIds,
 * productId and storeId variables. It returns recommendations split into complementary and similar
 * product lists. Each list entry is matched against a SellableProduct fragment carrying the shared
 * product summary selections. Properties initialize in source order, so each list stays declared
 * above the list that uses it.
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
import io.renvanor.graphql.type.PDPRecommendationsType
import io.renvanor.graphql.type.SellableProductType
import io.renvanor.graphql.type.StringType

object RecommendationSelections {
  /**
   * Entries are matched on __typename; an entry whose type is not SellableProduct gets only
   * __typename.
   */
  val sellableProductFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SellableProduct",
      possibleTypes = listOf("SellableProduct")
    ).selections(ProductSummarySelections.productSelections)
      .build()
  )

  /**
   * Holds the same selections as sellableProductFields. It serves similarRecommendations, while
   * that list serves complementaryRecommendations.
   */
  val sellableProductFragmentFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SellableProduct",
      possibleTypes = listOf("SellableProduct")
    ).selections(ProductSummarySelections.productSelections)
      .build()
  )

  /**
   * Both lists and their elements are non-null, so an absent set of recommendations must come back
   * as an empty list.
   */
  val recommendationsFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "complementaryRecommendations",
      type = SellableProductType.type.notNull().list().notNull()
    ).selections(sellableProductFields)
      .build(),
    CompiledField.Builder(
      name = "similarRecommendations",
      type = SellableProductType.type.notNull().list().notNull()
    ).selections(sellableProductFragmentFields)
      .build(),
  )

  val pdpRecommendationsFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PDPRecommendations",
      possibleTypes = listOf("PDPRecommendations")
    ).selections(recommendationsFields)
      .build()
  )

  /**
   * The three arguments are bound by name to operation variables of the same names, resolved when
   * the query runs.
   */
  val pdpRecommendationsInStoreFields: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pdpRecommendationsInStore",
      type = PDPRecommendationsType.type.notNull()
    ).arguments(listOf(
      CompiledArgument(
        name = "excludedProductIds",
        value = CompiledVariable("excludedProductIds")
      ),
      CompiledArgument(
        name = "productId",
        value = CompiledVariable("productId")
      ),
      CompiledArgument(
        name = "storeId",
        value = CompiledVariable("storeId")
      )
    )).selections(pdpRecommendationsFields)
      .build()
  )
}
