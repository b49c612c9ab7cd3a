/*
 * Describes the apply-promo-code GraphQL mutation for the Apollo Kotlin runtime: the operation
 * text and its id, how the single promoCode variable is written, and how the reply is read. For a
 * request, Apollo writes the variables with serializeVariables, sends the document or its id, and
 * parses the response through adapter() into Data; rootField() supplies the selection tree for the
 * normalized cache. The result type is shared with RemovePromoCodeMutation, so changes to the
 * basket fields affect both mutations.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.ApplyPromoCodeAdapter
import io.renvanor.graphql.selections.ApplyPromoCodeSelections
import io.renvanor.graphql.type.ApplyPromoCodeInput
import io.renvanor.graphql.type.Mutation
import io.renvanor.graphql.type.adapter.BasketPromoInputAdapter

/**
 * Applies a promo code to the basket and returns the basket as RemovePromoCodeMutation does, with the
 * same BasketResponseFragment fields. ApplyPromoCodeAdapter reads and writes Data.
 */
data class ApplyPromoCodeMutation(
  val promoCode: ApplyPromoCodeInput,
) : io.renvanor.graphql.type.Mutation<ApplyPromoCodeMutation.Data> {
  /**
   * ObjectAdapter with buffered set to false reads the response as it streams, without buffering
   * it first; ApplyPromoCodeAdapter does the per-field reading.
   */
  override fun adapter(): Adapter<Data> = ObjectAdapter(ApplyPromoCodeAdapter, false)

  /**
   * The key must equal the $promoCode variable declared in document().
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variable is written as a nested object: its name, then beginObject, the input's fields
    // through BasketPromoInputAdapter, then endObject. Leaving out either bracket call produces
    // malformed JSON.
    writer.name("promoCode")
    writer.beginObject()
    BasketPromoInputAdapter.toJson(writer, customScalarAdapters, promoCode)
    writer.endObject()
  }

  /**
   * The root field is named "data" and typed Mutation; from there ApplyPromoCodeSelections
   * supplies the selection set.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
    .selections(ApplyPromoCodeSelections.fieldSelections)
    .build()

  /**
   * SHA-256 of document(), the id Apollo sends with it.
   */
  override fun id(): String = "615c785b6797280c58421d2043dedd34991f375b2872b68e852704ed87443ced"

  /**
   * Any edit to this text stops id() from matching it, and the selections and adapters must still
   * match the fields selected here. Every fragment this document spreads is defined inside the
   * same string.
   */
  override fun document(): String = "mutation ApplyPromoCode(\$promoCode: ApplyPromoCodeInput!) { applyPromoCode(promoCode: \$promoCode) { __typename ...BasketResponseFragment } }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment BasketItemFragment on BasketResponseItem { productId quantity maxQuantity price { __typename ...MonetaryAmountFragment } discount { __typename ...MonetaryAmountFragment } discountedPrice { __typename ...MonetaryAmountFragment } }  fragment BasketDiscountFragment on BasketResponseDiscount { appliedOn appliedPromoCode value { __typename ...MonetaryAmountFragment } }  fragment BasketFeeFragment on BasketFee { type applies amount { __typename ...MonetaryAmountFragment } amountTax { __typename ...MonetaryAmountFragment } amountTaxPercent }  fragment BasketOutOfStockItemFragment on BasketOutOfStockItemResponse { productId quantity }  fragment DeliveryInstructionsFragment on DeliveryInstructionsResponse { callWhenArrive dontRingBell leaveAtDoor note unavailableInstructions { leaveAtDoor } }  fragment GetirCategoryLimitExceededFragment on GetirCategoryLimitExceeded { limit product { id } }  fragment BasketResponseFragment on BasketResponse { basketItems { __typename ...BasketItemFragment } discount { __typename ...BasketDiscountFragment } discountErrorMessage fees { __typename ...BasketFeeFragment } id riderTip { __typename ...MonetaryAmountFragment } storeId storeClosedNow subtotal { __typename ...MonetaryAmountFragment } tax { __typename ...MonetaryAmountFragment } total { __typename ...MonetaryAmountFragment } walletDeduction { __typename ...MonetaryAmountFragment } outOfStockItems { __typename ...BasketOutOfStockItemFragment } deliveryInstructions { __typename ...DeliveryInstructionsFragment } disclaimers { title type } checkoutEnabled deliveryType categoryLimitExceededItems { __typename ...GetirCategoryLimitExceededFragment } }"

  /**
   * This matches the operation name that follows "mutation" in document().
   */
  override fun name(): String = "ApplyPromoCode"

  /**
   * applyPromoCode is non-null and has the basket shape of RemovePromoCodeMutation's result.
   */
  data class Data(
    val applyPromoCode: RemovePromoCodeMutation.Data.RemovePromoCode,
  ) : io.renvanor.graphql.type.Mutation.Data
}
