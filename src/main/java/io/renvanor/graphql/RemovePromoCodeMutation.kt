/*
 * Sends the removePromoCode mutation and models the basket it returns. The outer class holds the
 * single input value and returns several pieces: the fixed document text, the operation name and a
 * constant hex string. It also writes the input out as the promoCode variable, wraps
 * RemovePromoCodeMutationAdapter, and builds a root field value from RemovePromoCodeSelections.
 * The nested Data classes mirror the selection set field for field. Each one implements the
 * matching fragment interface, so callers can treat the result as a BasketResponseFragment. Every
 * amount repeats the same five MonetaryAmountFragment fields, with its own class for each position
 * in the tree.
 */
package io.renvanor.graphql

import io.renvanor.graphql.adapter.RemovePromoCodeMutationAdapter
import io.renvanor.graphql.fragment.BasketDiscountFragment
import io.renvanor.graphql.fragment.BasketResponseFragment
import io.renvanor.graphql.fragment.MonetaryAmountFragment
import io.renvanor.graphql.selections.RemovePromoCodeSelections
import io.renvanor.graphql.type.BasketDiscountType
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.DisclaimerType
import io.renvanor.graphql.type.FeeType
import io.renvanor.graphql.type.Mutation
import io.renvanor.graphql.type.RemovePromoCodeInput
import io.renvanor.graphql.type.adapter.BasketInputAdapter
import java.io.IOException

/**
 * The document declares the variable as RemovePromoCodeInput!, and this property is non-null, so
 * an instance cannot be built without an input. As a data class, two instances with equal input
 * compare equal.
 */
data class RemovePromoCodeMutation(val promoCode: RemovePromoCodeInput) :
    com.apollographql.apollo3.api.b0<RemovePromoCodeMutation.Data> {

    /**
     * The text holds the mutation followed by every fragment it spreads, including nested ones
     * such as MonetaryAmountFragment inside BasketItemFragment. Each spread fragment has to be
     * defined in this same string, so dropping a definition while its spread remains leaves an
     * invalid document. The selected fields must also stay in step with the Data classes below.
     */
    override fun e(): String = "mutation RemovePromoCode(\$promoCode: RemovePromoCodeInput!) { removePromoCode(removePromoCode: \$promoCode) { __typename ...BasketResponseFragment } }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment BasketItemFragment on BasketResponseItem { productId quantity maxQuantity price { __typename ...MonetaryAmountFragment } discount { __typename ...MonetaryAmountFragment } discountedPrice { __typename ...MonetaryAmountFragment } }  fragment BasketDiscountFragment on BasketResponseDiscount { appliedOn appliedPromoCode value { __typename ...MonetaryAmountFragment } }  fragment BasketFeeFragment on BasketFee { type applies amount { __typename ...MonetaryAmountFragment } amountTax { __typename ...MonetaryAmountFragment } amountTaxPercent }  fragment BasketOutOfStockItemFragment on BasketOutOfStockItemResponse { productId quantity }  fragment DeliveryInstructionsFragment on DeliveryInstructionsResponse { callWhenArrive dontRingBell leaveAtDoor note unavailableInstructions { leaveAtDoor } }  fragment GetirCategoryLimitExceededFragment on GetirCategoryLimitExceeded { limit product { id } }  fragment BasketResponseFragment on BasketResponse { basketItems { __typename ...BasketItemFragment } discount { __typename ...BasketDiscountFragment } discountErrorMessage fees { __typename ...BasketFeeFragment } id riderTip { __typename ...MonetaryAmountFragment } storeId storeClosedNow subtotal { __typename ...MonetaryAmountFragment } tax { __typename ...MonetaryAmountFragment } total { __typename ...MonetaryAmountFragment } walletDeduction { __typename ...MonetaryAmountFragment } outOfStockItems { __typename ...BasketOutOfStockItemFragment } deliveryInstructions { __typename ...DeliveryInstructionsFragment } disclaimers { title type } checkoutEnabled deliveryType categoryLimitExceededItems { __typename ...GetirCategoryLimitExceededFragment } }"

    /**
     * Matches the name that follows the mutation keyword in the document text.
     */
    override fun name(): String = "RemovePromoCode"

    /**
     * The returned string is a constant, not computed from the document at run time, so editing
     * the text in e() leaves it unchanged.
     */
    override fun d(): String = "469d7fab59d7bfc36ef3949ea55b79be272946134046191db26556e6e65d4cdc"

    /**
     * Any IOException raised by the JsonWriter propagates to the caller rather than being caught
     * here.
     */
    @Throws(IOException::class)
    override fun b(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters) {
        // Writes the "promoCode" variable as a JSON object
        writer.name("promoCode")
        // The object opened here is closed by the endObject call below, after the input adapter
        // has written its fields in between, so the writer's nesting ends balanced.
        writer.beginObject()
        // Passes the caller's customScalarAdapters on unchanged to the input adapter.
        BasketInputAdapter.toJson(writer, customScalarAdapters, promoCode)
        writer.endObject()
    }

    /**
     * A new ObjectAdapter wrapping RemovePromoCodeMutationAdapter, with false as its second
     * argument, is created on each call.
     */
    override fun a(): com.apollographql.apollo3.api.ObjectAdapter<Data> =
        com.apollographql.apollo3.api.ObjectAdapter(RemovePromoCodeMutationAdapter, false)

    /**
     * Builds the value from the name data, the schema's Mutation type, null, two empty lists and
     * the subselections held in RemovePromoCodeSelections.removePromoCodeQuery, in that order.
     */
    override fun c(): com.apollographql.apollo3.api.i = com.apollographql.apollo3.api.i(
            "data",
            Mutation.type,
            null,
            emptyList(),
            emptyList(),
            RemovePromoCodeSelections.removePromoCodeQuery
    )

    /**
     * The root holds one non-null field, so reading removePromoCode needs no null check.
     */
    data class Data(
        val removePromoCode: RemovePromoCode
    ) : com.apollographql.apollo3.api.b0.a {
        // The BasketResponseFragment fields sit directly on this class. Discount,
        // discountErrorMessage, riderTip, tax and walletDeduction may be null. The lists and
        // deliveryInstructions are non-null, so an empty collection shows up as an empty list
        // rather than null.
        data class RemovePromoCode(
            val __typename: String,
            override val basketItems: List<BasketItem>,
            override val discount: Discount?,
            override val discountErrorMessage: String?,
            override val fees: List<Fee>,
            override val id: String,
            override val riderTip: RiderTip?,
            override val storeId: String,
            override val storeClosedNow: Boolean,
            override val subtotal: Subtotal,
            override val tax: Tax?,
            override val total: Total,
            override val walletDeduction: WalletDeduction?,
            override val outOfStockItems: List<OutOfStockItem>,
            override val deliveryInstructions: DeliveryInstructions,
            override val disclaimers: List<Disclaimer>,
            override val checkoutEnabled: Boolean,
            override val deliveryType: DeliveryType,
            override val categoryLimitExceededItems: List<CategoryLimitExceededItem>
        ) : BasketResponseFragment {
            /**
             * One basket line. Quantity and all three amounts are required, while maxQuantity may
             * be null. This item-level discount is non-null, unlike the basket-level discount.
             */
            data class BasketItem(
                val __typename: String,
                override val productId: String,
                override val quantity: Int,
                override val maxQuantity: Int?,
                override val price: Price,
                override val discount: Discount,
                override val discountedPrice: DiscountedPrice
            ) : BasketResponseFragment.BasketItem {
                /**
                 * CurrencyCode is typed Any, here and in every other amount class, so reading it
                 * as text needs a cast or toString.
                 */
                data class Price(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String
                ) : MonetaryAmountFragment, BasketResponseFragment.BasketItem.Price

                /**
                 * Same fields as Price. It is kept as its own class so it can implement
                 * BasketResponseFragment.BasketItem.Discount alongside MonetaryAmountFragment.
                 */
                data class Discount(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String
                ) : MonetaryAmountFragment, BasketResponseFragment.BasketItem.Discount

                /**
                 * Held as a separate field rather than derived from price and discount, so no
                 * arithmetic between the amounts happens in this model.
                 */
                data class DiscountedPrice(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String
                ) : MonetaryAmountFragment, BasketResponseFragment.BasketItem.DiscountedPrice
            }

            /**
             * Basket-wide discount, null when the response carries none. appliedPromoCode can be
             * null even when the discount itself is present. Implementing both fragment interfaces
             * lets it pass to code expecting either.
             */
            data class Discount(
                val __typename: String,
                override val appliedOn: BasketDiscountType,
                override val appliedPromoCode: String?,
                override val value: Value
            ) : BasketDiscountFragment, BasketResponseFragment.Discount {
                /**
                 * It implements BasketDiscountFragment.Value rather than a BasketResponseFragment
                 * type, because the value field is selected inside BasketDiscountFragment.
                 */
                data class Value(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String
                ) : MonetaryAmountFragment, BasketDiscountFragment.Value
            }

            /**
             * Applies is a required flag separate from amount, so a fee can sit in the list with
             * applies false. AmountTax and amountTaxPercent may each be null.
             */
            data class Fee(
                val __typename: String,
                override val type: FeeType,
                override val applies: Boolean,
                override val amount: Amount,
                override val amountTax: AmountTax?,
                override val amountTaxPercent: Int?
            ) : BasketResponseFragment.Fee {
                /**
                 * The fee amount itself, always present on its parent.
                 */
                data class Amount(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String
                ) : MonetaryAmountFragment, BasketResponseFragment.Fee.Amount

                /**
                 * Tax on the fee, nullable on the parent, unlike amount.
                 */
                data class AmountTax(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String
                ) : MonetaryAmountFragment, BasketResponseFragment.Fee.AmountTax
            }

            /**
             * Of the top-level amounts below, RiderTip, Tax and WalletDeduction are nullable on
             * the parent, while Subtotal and Total are always present.
             */
            data class RiderTip(
                val __typename: String,
                override val currencyCode: Any,
                override val precision: Int,
                override val value: Long,
                override val unsafeValue: Double,
                override val formatted: String
            ) : MonetaryAmountFragment, BasketResponseFragment.RiderTip

            /**
             * Subtotal is selected through MonetaryAmountFragment in the document, like every
             * amount here.
             */
            data class Subtotal(
                val __typename: String,
                override val currencyCode: Any,
                override val precision: Int,
                override val value: Long,
                override val unsafeValue: Double,
                override val formatted: String
            ) : MonetaryAmountFragment, BasketResponseFragment.Subtotal

            /**
             * Nullable on the parent, so a basket without tax yields null here rather than a zero
             * amount object.
             */
            data class Tax(
                val __typename: String,
                override val currencyCode: Any,
                override val precision: Int,
                override val value: Long,
                override val unsafeValue: Double,
                override val formatted: String
            ) : MonetaryAmountFragment, BasketResponseFragment.Tax

            /**
             * Total is non-null on the parent.
             */
            data class Total(
                val __typename: String,
                override val currencyCode: Any,
                override val precision: Int,
                override val value: Long,
                override val unsafeValue: Double,
                override val formatted: String
            ) : MonetaryAmountFragment, BasketResponseFragment.Total

            /**
             * WalletDeduction is nullable on the parent.
             */
            data class WalletDeduction(
                val __typename: String,
                override val currencyCode: Any,
                override val precision: Int,
                override val value: Long,
                override val unsafeValue: Double,
                override val formatted: String
            ) : MonetaryAmountFragment, BasketResponseFragment.WalletDeduction

            /**
             * An out-of-stock entry carries only productId and quantity, with no amounts attached.
             */
            data class OutOfStockItem(
                val __typename: String,
                override val productId: String,
                override val quantity: Int
            ) : BasketResponseFragment.OutOfStockItem

            /**
             * All three flags and note are non-null, so callers need no null checks on them.
             */
            data class DeliveryInstructions(
                val __typename: String,
                override val callWhenArrive: Boolean,
                override val dontRingBell: Boolean,
                override val leaveAtDoor: Boolean,
                override val note: String,
                override val unavailableInstructions: UnavailableInstructions
            ) : BasketResponseFragment.DeliveryInstructions {
                /**
                 * No __typename field here, matching the document, where unavailableInstructions
                 * selects only leaveAtDoor.
                 */
                data class UnavailableInstructions(
                    override val leaveAtDoor: Boolean
                ) : BasketResponseFragment.DeliveryInstructions.UnavailableInstructions
            }

            /**
             * Also without __typename, since disclaimers selects just title and type.
             */
            data class Disclaimer(
                override val title: String,
                override val type: DisclaimerType
            ) : BasketResponseFragment.Disclaimer

            /**
             * Limit is required, and product carries nothing beyond an id.
             */
            data class CategoryLimitExceededItem(
                val __typename: String,
                override val limit: Int,
                override val product: Product
            ) : BasketResponseFragment.CategoryLimitExceededItem {
                /**
                 * Again no __typename, because product selects only id.
                 */
                data class Product(
                    override val id: String
                ) : BasketResponseFragment.CategoryLimitExceededItem.Product
            }
        }

        // Prints the single removePromoCode field, whose own data class toString renders the
        // nested values.
        override fun toString(): String =
                "Data(removePromoCode=$removePromoCode)"
    }
}
