/*
 * Builds the selection tree for a basket response. basketResponseSelections lists the top-level
 * fields, and each object-valued field points at one of the lists declared above it. Most of those
 * lists share one shape: a required `__typename` plus a fragment whose typeCondition and
 * possibleTypes name a single type. The real fields are delegated to another selections object,
 * such as MoneySelections, DiscountSelections or ProductQuantitySelections. Because properties
 * initialize in declaration order, every helper list sits above basketResponseSelections, and the
 * first access to this object also pulls in the other objects it references.
 */
package io.renvanor.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import io.renvanor.graphql.type.BasketDisclaimerType
import io.renvanor.graphql.type.BasketFeeType
import io.renvanor.graphql.type.BasketOutOfStockItemResponseType
import io.renvanor.graphql.type.BasketResponseDiscount
import io.renvanor.graphql.type.BasketResponseItem
import io.renvanor.graphql.type.BooleanType
import io.renvanor.graphql.type.GetirCategoryLimitExceededType
import io.renvanor.graphql.type.DeliveryInstructionsResponseType
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.DisclaimerType
import io.renvanor.graphql.type.IDType
import io.renvanor.graphql.type.MonetaryAmountType
import io.renvanor.graphql.type.StringType

internal object BasketResponseSelections {
  /**
   * Each basket item is matched against BasketResponseItem and then read through
   * BasketItemSelections.itemSelections. So the product id, the quantities and the three money
   * sub-trees all come from that object.
   */
  public val basketItemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BasketResponseItem",
      possibleTypes = listOf("BasketResponseItem")
    ).selections(BasketItemSelections.itemSelections)
        .build()
  )

  /**
   * Used by the nullable discount field. When the response holds null there, no object exists, so
   * neither `__typename` nor the DiscountSelections fields are read.
   */
  public val basketDiscountSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BasketResponseDiscount",
      possibleTypes = listOf("BasketResponseDiscount")
    ).selections(DiscountSelections.discountSelections)
        .build()
  )

  /**
   * The type condition string is BasketFee, while the fields come from
   * TaxSelections.taxSelections. Each element of the required fees list is checked against that
   * single possible type.
   */
  public val basketFeeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BasketFee",
      possibleTypes = listOf("BasketFee")
    ).selections(TaxSelections.taxSelections)
        .build()
  )

  /**
   * riderTip, subtotal, tax, total and walletDeduction each get their own list, but all five are
   * identical: a typename plus MoneySelections behind a MonetaryAmount condition.
   */
  public val riderTipSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MonetaryAmount",
      possibleTypes = listOf("MonetaryAmount")
    ).selections(MoneySelections.selections)
        .build()
  )

  /**
   * subtotal is a required field, so this list is applied whenever a basket response is read,
   * unlike the lists for the optional riderTip, tax and walletDeduction.
   */
  public val subtotalSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MonetaryAmount",
      possibleTypes = listOf("MonetaryAmount")
    ).selections(MoneySelections.selections)
        .build()
  )

  public val taxSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MonetaryAmount",
      possibleTypes = listOf("MonetaryAmount")
    ).selections(MoneySelections.selections)
        .build()
  )

  public val totalSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MonetaryAmount",
      possibleTypes = listOf("MonetaryAmount")
    ).selections(MoneySelections.selections)
        .build()
  )

  public val walletDeductionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "MonetaryAmount",
      possibleTypes = listOf("MonetaryAmount")
    ).selections(MoneySelections.selections)
        .build()
  )

  /**
   * Out-of-stock entries are read only for productId and quantity, through
   * ProductQuantitySelections, after matching BasketOutOfStockItemResponse.
   */
  public val outOfStockItemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BasketOutOfStockItemResponse",
      possibleTypes = listOf("BasketOutOfStockItemResponse")
    ).selections(ProductQuantitySelections.productQuantitySelections)
        .build()
  )

  /**
   * deliveryInstructions is a required single object, not a list. Its fields come from
   * DeliveryInstructionsSelections.selections once the typename matches
   * DeliveryInstructionsResponse.
   */
  public val deliveryInstructionsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DeliveryInstructionsResponse",
      possibleTypes = listOf("DeliveryInstructionsResponse")
    ).selections(DeliveryInstructionsSelections.selections)
        .build()
  )

  /**
   * Unlike the lists around it, this one has no `__typename` and no fragment. title and type are
   * read directly from every disclaimer without a type check, and both are required.
   */
  public val disclaimersSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "title",
      type = StringType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = DisclaimerType.type.notNull()
    ).build()
  )

  /**
   * Items over a category limit are matched against the single type named in the condition, then
   * read with ProductSelections.productSelections.
   */
  public val categoryLimitExceededSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = StringType.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GetirCategoryLimitExceeded",
      possibleTypes = listOf("GetirCategoryLimitExceeded")
    ).selections(ProductSelections.productSelections)
        .build()
  )

  /**
   * notNull().list().notNull() means a non-null list whose elements are also non-null; this
   * applies to basketItems, fees, outOfStockItems, disclaimers and categoryLimitExceededItems. An
   * empty list satisfies it, while a null list or a null element does not. The nullable fields are
   * discount, discountErrorMessage, riderTip, tax and walletDeduction. Scalars such as id,
   * storeId, storeClosedNow, checkoutEnabled and deliveryType carry no sub-selections.
   */
  public val basketResponseSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "basketItems",
      type = BasketResponseItem.type.notNull().list().notNull()
    ).selections(basketItemSelections)
        .build(),
    CompiledField.Builder(
      name = "discount",
      type = BasketResponseDiscount.type
    ).selections(basketDiscountSelections)
        .build(),
    CompiledField.Builder(
      name = "discountErrorMessage",
      type = StringType.type
    ).build(),
    CompiledField.Builder(
      name = "fees",
      type = BasketFeeType.type.notNull().list().notNull()
    ).selections(basketFeeSelections)
        .build(),
    CompiledField.Builder(
      name = "id",
      type = IDType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "riderTip",
      type = MonetaryAmountType.type
    ).selections(riderTipSelections)
        .build(),
    CompiledField.Builder(
      name = "storeId",
      type = IDType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "storeClosedNow",
      type = BooleanType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "subtotal",
      type = MonetaryAmountType.type.notNull()
    ).selections(subtotalSelections)
        .build(),
    CompiledField.Builder(
      name = "tax",
      type = MonetaryAmountType.type
    ).selections(taxSelections)
        .build(),
    CompiledField.Builder(
      name = "total",
      type = MonetaryAmountType.type.notNull()
    ).selections(totalSelections)
        .build(),
    CompiledField.Builder(
      name = "walletDeduction",
      type = MonetaryAmountType.type
    ).selections(walletDeductionSelections)
        .build(),
    CompiledField.Builder(
      name = "outOfStockItems",
      type = BasketOutOfStockItemResponseType.type.notNull().list().notNull()
    ).selections(outOfStockItemSelections)
        .build(),
    CompiledField.Builder(
      name = "deliveryInstructions",
      type = DeliveryInstructionsResponseType.type.notNull()
    ).selections(deliveryInstructionsSelections)
        .build(),
    CompiledField.Builder(
      name = "disclaimers",
      type = BasketDisclaimerType.type.notNull().list().notNull()
    ).selections(disclaimersSelections)
        .build(),
    CompiledField.Builder(
      name = "checkoutEnabled",
      type = BooleanType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deliveryType",
      type = DeliveryType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "categoryLimitExceededItems",
      type = GetirCategoryLimitExceededType.type.notNull().list().notNull()
    ).selections(categoryLimitExceededSelections)
        .build()
  )
}
