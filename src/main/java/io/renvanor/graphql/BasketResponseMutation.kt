/*
 * Describes a GraphQL mutation for Apollo Kotlin that sends one basket input and gets the saved
 * basket back. Apollo calls serializeVariables to write the basket under the "basket" variable and
 * sends document() or its id(). It then decodes the response through adapter() into the nested
 * Data classes. The document string, these data classes, SaveBasketSelections and
 * SaveBasketMutationDataAdapter all describe the same fields, so a change to one needs matching
 * changes in the others.
 */
package io.renvanor.graphql

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import io.renvanor.graphql.type.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import io.renvanor.graphql.adapter.SaveBasketMutationDataAdapter
import io.renvanor.graphql.fragment.Product
import io.renvanor.graphql.fragment.ValueSource
import io.renvanor.graphql.fragment.Wrapper
import io.renvanor.graphql.selections.SaveBasketSelections
import io.renvanor.graphql.type.BasketDiscountType
import io.renvanor.graphql.type.CreateBasketRequestInput
import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.DisclaimerType
import io.renvanor.graphql.type.FeeType
import io.renvanor.graphql.type.adapter.OrderInputAdapter

/**
 * Holds the only input variable; because this is a data class, two mutations built from equal
 * basket inputs compare equal.
 */
data class BasketResponseMutation(
    val basket: CreateBasketRequestInput,
) : Mutation<BasketResponseMutation.Data> {
    /**
     * The false flag tells Apollo not to buffer the response before passing it to
     * SaveBasketMutationDataAdapter, so that adapter reads fields in the order the JSON stream
     * delivers them.
     */
    override fun adapter(): ObjectAdapter<BasketResponseMutation.Data> =
        ObjectAdapter(SaveBasketMutationDataAdapter, false)

    /**
     * Apollo calls this while writing the variables of the request; the only variable is basket,
     * whose fields are produced by OrderInputAdapter.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("basket")
        // The input is written as a nested JSON object
        writer.beginObject()
        // customScalarAdapters is passed through so any custom scalar inside the input is encoded
        // by the adapters registered on the client.
        OrderInputAdapter.toJson(writer, customScalarAdapters, this.basket)
        writer.endObject()
    }

    /**
     * Builds the compiled selection tree from SaveBasketSelections.baseSelections, which Apollo
     * walks when it writes this response to its normalized cache or reads it back, so it must list
     * the same fields as document().
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(
            name = "data",
            type = io.renvanor.graphql.type.Mutation.type,
        ).selections(SaveBasketSelections.baseSelections)
            .build()

    /**
     * Root of the decoded response; saveBasket is non-nullable, so a response without a saveBasket
     * object cannot be represented here.
     */
    data class Data(
        val saveBasket: SaveBasket,
    ) : Mutation.Data {
        // One saved basket as selected by BasketResponseFragment. discount, tax, riderTip,
        // walletDeduction and discountErrorMessage may be null, while every list is non-null but
        // may be empty. __typename is kept because the document requests it just before the
        // fragment spread.
        data class SaveBasket(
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
            override val categoryLimitExceededItems: List<CategoryLimitExceededItem>,
        ) : Product {
            /**
             * One basket line; maxQuantity is its only nullable field, and price, discount and
             * discountedPrice each carry the five MonetaryAmountFragment fields.
             */
            data class BasketItem(
                val __typename: String,
                override val productId: String,
                override val quantity: Int,
                override val maxQuantity: Int?,
                override val price: Price,
                override val discount: Discount,
                override val discountedPrice: DiscountedPrice,
            ) : Product.ProductPrice {
                /**
                 * currencyCode is typed Any, so callers have to cast it to whatever type the
                 * custom scalar adapters produce; the same holds for every money class below.
                 */
                data class Price(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : Product.ProductPrice.PriceDetail, ValueSource

                data class Discount(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : Product.ProductPrice.PriceAmount, ValueSource

                data class DiscountedPrice(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : Product.ProductPrice.PriceBreakdown, ValueSource
            }

            /**
             * Basket-level discount, separate from the per-line BasketItem.Discount;
             * appliedPromoCode may be null, while appliedOn and value are always present.
             */
            data class Discount(
                val __typename: String,
                override val appliedOn: BasketDiscountType,
                override val appliedPromoCode: String?,
                override val value: Value,
            ) : Product.ProductWrapper, Wrapper {
                data class Value(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : Wrapper.WrapperValue, ValueSource
            }

            /**
             * applies is a flag kept apart from amount, so a fee can be listed with applies set to
             * false; amountTax and amountTaxPercent are each nullable on their own.
             */
            data class Fee(
                val __typename: String,
                override val type: FeeType,
                override val applies: Boolean,
                override val amount: Amount,
                override val amountTax: AmountTax?,
                override val amountTaxPercent: Int?,
            ) : Product.ProductDetail {
                data class Amount(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : Product.ProductDetail.DetailInfo, ValueSource

                data class AmountTax(
                    val __typename: String,
                    override val currencyCode: Any,
                    override val precision: Int,
                    override val value: Long,
                    override val unsafeValue: Double,
                    override val formatted: String,
                ) : Product.ProductDetail.DetailExtra, ValueSource
            }

            /**
             * RiderTip, Subtotal, Tax, Total and WalletDeduction all repeat the same six money
             * fields, and of these only Subtotal and Total are non-null on SaveBasket.
             */
            data class RiderTip(
                val __typename: String,
                override val currencyCode: Any,
                override val precision: Int,
                override val value: Long,
                override val unsafeValue: Double,
                override val formatted: String,
            ) : Product.ProductHeader, ValueSource

            data class Subtotal(
                val __typename: String,
                override val currencyCode: Any,
                override val precision: Int,
                override val value: Long,
                override val unsafeValue: Double,
                override val formatted: String,
            ) : Product.ProductFooter, ValueSource

            data class Tax(
                val __typename: String,
                override val currencyCode: Any,
                override val precision: Int,
                override val value: Long,
                override val unsafeValue: Double,
                override val formatted: String,
            ) : Product.ProductBadge, ValueSource

            data class Total(
                val __typename: String,
                override val currencyCode: Any,
                override val precision: Int,
                override val value: Long,
                override val unsafeValue: Double,
                override val formatted: String,
            ) : Product.ProductLink, ValueSource

            data class WalletDeduction(
                val __typename: String,
                override val currencyCode: Any,
                override val precision: Int,
                override val value: Long,
                override val unsafeValue: Double,
                override val formatted: String,
            ) : Product.ProductImage, ValueSource

            /**
             * Only productId and quantity are selected for out-of-stock entries, so no price data
             * arrives with them.
             */
            data class OutOfStockItem(
                val __typename: String,
                override val productId: String,
                override val quantity: Int,
            ) : Product.ProductTag

            /**
             * Every delivery-instruction field here is non-nullable, including note and the nested
             * unavailableInstructions object.
             */
            data class DeliveryInstructions(
                val __typename: String,
                override val callWhenArrive: Boolean,
                override val dontRingBell: Boolean,
                override val leaveAtDoor: Boolean,
                override val note: String,
                override val unavailableInstructions: UnavailableInstructions,
            ) : Product.ProductFlags {
                /**
                 * Has no __typename because the document selects unavailableInstructions {
                 * leaveAtDoor } without a fragment spread; Disclaimer and the nested Product below
                 * follow the same rule.
                 */
                data class UnavailableInstructions(
                    override val leaveAtDoor: Boolean,
                ) : Product.ProductFlags.FlagState
            }

            data class Disclaimer(
                override val title: String,
                override val type: DisclaimerType,
            ) : Product.TitledItem

            /**
             * Inside this class the name Product points to the nested class below, which holds
             * only the product id, so the supertype names the imported fragment interface by its
             * full package path.
             */
            data class CategoryLimitExceededItem(
                val __typename: String,
                override val limit: Int,
                override val product: Product,
            ) : io.renvanor.graphql.fragment.Product.ProductGroup {
                data class Product(
                    override val id: String,
                ) : io.renvanor.graphql.fragment.Product.ProductGroup.GroupMember
            }
        }
    }

    /**
     * The dollar signs are escaped so Kotlin does not treat \$basket as string interpolation. The
     * string holds the mutation plus every fragment it spreads, and each __typename placed before
     * a spread is what fills the __typename properties in Data.
     */
    override fun document(): String =
        "mutation BasketResponseMutation(\$basket: CreateBasketRequestInput!) { saveBasket(basket: \$basket) { __typename ...BasketResponseFragment } }  fragment MonetaryAmountFragment on MonetaryAmount { currencyCode precision value unsafeValue formatted }  fragment BasketItemFragment on BasketResponseItem { productId quantity maxQuantity price { __typename ...MonetaryAmountFragment } discount { __typename ...MonetaryAmountFragment } discountedPrice { __typename ...MonetaryAmountFragment } }  fragment BasketDiscountFragment on BasketResponseDiscount { appliedOn appliedPromoCode value { __typename ...MonetaryAmountFragment } }  fragment BasketFeeFragment on BasketFee { type applies amount { __typename ...MonetaryAmountFragment } amountTax { __typename ...MonetaryAmountFragment } amountTaxPercent }  fragment BasketOutOfStockItemFragment on BasketOutOfStockItemResponse { productId quantity }  fragment DeliveryInstructionsFragment on DeliveryInstructionsResponse { callWhenArrive dontRingBell leaveAtDoor note unavailableInstructions { leaveAtDoor } }  fragment GetirCategoryLimitExceededFragment on GetirCategoryLimitExceeded { limit product { id } }  fragment BasketResponseFragment on BasketResponse { basketItems { __typename ...BasketItemFragment } discount { __typename ...BasketDiscountFragment } discountErrorMessage fees { __typename ...BasketFeeFragment } id riderTip { __typename ...MonetaryAmountFragment } storeId storeClosedNow subtotal { __typename ...MonetaryAmountFragment } tax { __typename ...MonetaryAmountFragment } total { __typename ...MonetaryAmountFragment } walletDeduction { __typename ...MonetaryAmountFragment } outOfStockItems { __typename ...BasketOutOfStockItemFragment } deliveryInstructions { __typename ...DeliveryInstructionsFragment } disclaimers { title type } checkoutEnabled deliveryType categoryLimitExceededItems { __typename ...GetirCategoryLimitExceededFragment } }"

    /**
     * Constant identifier Apollo uses for this operation, for example when persisted queries send
     * it in place of the document text; it has to be regenerated whenever document() changes.
     */
    override fun id(): String = "86bdfed38cbd7d8175a8fd77287bf158706f7a9882d2aa15d06b5972fcde3332"

    /**
     * Matches the operation name declared at the start of document(); Apollo uses it to label the
     * request.
     */
    override fun name(): String = "BasketResponseMutation"
}
