/*
 * Builds Apollo selection sets for fee data, with feeSelections as the entry point. Each object
 * field in it delegates to one of the wrapper lists above. A wrapper requests __typename plus a
 * type-conditioned fragment whose fields come from another selection object. Declaration order
 * matters because each property reads ones initialized earlier in the same object.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.FeeCondition
import io.renvanor.graphql.type.FeeType
import io.renvanor.graphql.type.IntType
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.StringType
import io.renvanor.graphql.type.TranslationType

object PriceSelections {
  /**
   * Holds the same entries as monetaryAmountSelections. amount uses this list and amountTax uses
   * the other.
   */
  public val amountSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringType.type.notNull()).build(),
    CompiledFragment.Builder("MonetaryAmount", listOf("MonetaryAmount")).selections(MoneySelections.selections).build(),
  )

  public val monetaryAmountSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringType.type.notNull()).build(),
    CompiledFragment.Builder("MonetaryAmount", listOf("MonetaryAmount")).selections(MoneySelections.selections).build(),
  )

  public val feeConditionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringType.type.notNull()).build(),
    CompiledFragment.Builder("FeeCondition", listOf("FeeCondition")).selections(AmountConditionSelections.selections).build(),
  )

  public val translationSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringType.type.notNull()).build(),
    CompiledFragment.Builder("Translation", listOf("Translation")).selections(TranslationSelections.paramsFields).build(),
  )

  /**
   * amount, type and description are non-null, while amountTax, amountTaxPercent and condition may
   * be null. condition reads its fields through a FeeCondition fragment, and description reads its
   * fields through a Translation fragment.
   */
  public val feeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("amount", MonetaryAmountType.type.notNull()).selections(amountSelections).build(),
    CompiledField.Builder("amountTax", MonetaryAmountType.type).selections(monetaryAmountSelections).build(),
    CompiledField.Builder("amountTaxPercent", IntType.type).build(),
    CompiledField.Builder("condition", FeeCondition.type).selections(feeConditionSelections).build(),
    CompiledField.Builder("type", FeeType.type.notNull()).build(),
    CompiledField.Builder("description", TranslationType.type.notNull()).selections(translationSelections).build(),
  )
}
