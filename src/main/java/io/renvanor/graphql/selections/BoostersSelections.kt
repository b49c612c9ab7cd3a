/*
 * Describes, as Apollo compiled selections, a boosters field that takes the boostersRequest
 * variable and returns a response with its own boosters list, so the response path is
 * boosters.boosters[i]. Each entry carries product ids, an amount and a list of steps. The tree is
 * built bottom-up: the leaf lists come first and each later property nests the ones above it.
 * Kotlin object initialization needs this order because properties are set from top to bottom, and
 * a forward reference would still be null.
 */
package io.renvanor.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.fragment.selections.MoneySelections
import io.renvanor.graphql.type.BoosterProduct
import io.renvanor.graphql.type.BoosterResponse
import io.renvanor.graphql.type.BoosterStep
import io.renvanor.graphql.type.BoostersResponseType
import io.renvanor.graphql.type.IntType
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.StringType

internal object BoostersSelections {
  /**
   * Booster products carry only their id, which is typed here as a non-null String.
   */
  private val productIdSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "id",
            type = StringType.type.notNull()
        ).build(),
    )

  /**
   * The amount's fields come from the shared MoneySelections, and they are applied only when
   * __typename matches "MonetaryAmount".
   */
  private val monetaryAmountFragment: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = StringType.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "MonetaryAmount",
            possibleTypes = listOf("MonetaryAmount")
        ).selections(MoneySelections.selections).build(),
    )

  /**
   * Each step pairs a non-null message with a non-null Int threshold.
   */
  private val promoStepSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "message",
            type = StringType.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "threshold",
            type = IntType.type.notNull()
        ).build(),
    )

  /**
   * All three fields are non-null. The types of products and steps are [X!]!, so neither the list
   * nor any of its entries is expected to be null.
   */
  private val boosterStepsFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "products",
            type = BoosterProduct.type.notNull().list().notNull()
        ).selections(productIdSelections).build(),
        CompiledField.Builder(
            name = "amount",
            type = MonetaryAmountType.type.notNull()
        ).selections(monetaryAmountFragment).build(),
        CompiledField.Builder(
            name = "steps",
            type = BoosterStep.type.notNull().list().notNull()
        ).selections(promoStepSelections).build(),
    )

  /**
   * This field has the same name as the outer query field, one level down, and its type is
   * [BoosterResponse!]!.
   */
  private val boostersFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "boosters",
            type = BoosterResponse.type.notNull().list().notNull()
        ).selections(boosterStepsFields).build(),
    )

  internal val boostersQuery: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "boosters",
            type = BoostersResponseType.type.notNull()
        ).selections(boostersFields).arguments(listOf(CompiledArgument("boostersRequest", CompiledVariable("boostersRequest")))).build(),
    )
}
