/*
 * Describes a basket as a read-only view covering line items with price breakdowns, fees,
 * riderTip, tax, subtotal and total, wallet deduction, out-of-stock and over-limit items, delivery
 * instructions and disclaimers. Amounts use nested interfaces that extend ValueSource, and the
 * optional discount reuses Wrapper. checkoutEnabled and storeClosedNow are independent flags:
 * nothing here derives one from the other.
 */
package io.renvanor.graphql.fragment

interface Product {
  val basketItems: List<ProductPrice>
  val discount: ProductWrapper?
  val discountErrorMessage: String?
  val fees: List<ProductDetail>
  val id: String
  val riderTip: ProductHeader?
  val storeId: String
  val storeClosedNow: Boolean
  val subtotal: ProductFooter
  val tax: ProductBadge?
  val total: ProductLink
  val walletDeduction: ProductImage?
  val outOfStockItems: List<ProductTag>
  val deliveryInstructions: ProductFlags
  val disclaimers: List<TitledItem>
  val checkoutEnabled: Boolean
  val deliveryType: io.renvanor.graphql.type.DeliveryType
  val categoryLimitExceededItems: List<ProductGroup>

  interface ProductBadge : ValueSource

  /**
   * Each fee has a type and an applies flag. amount is required, while amountTax and
   * amountTaxPercent may be null.
   */
  interface ProductDetail {
    val type: io.renvanor.graphql.type.FeeType
    val applies: Boolean
    val amount: DetailInfo
    val amountTax: DetailExtra?
    val amountTaxPercent: Int?

    interface DetailExtra : ValueSource

    interface DetailInfo : ValueSource
  }

  /**
   * leaveAtDoor appears twice, once directly here and once inside unavailableInstructions, and the
   * two are separate values.
   */
  interface ProductFlags {
    val callWhenArrive: Boolean
    val dontRingBell: Boolean
    val leaveAtDoor: Boolean
    val note: String
    val unavailableInstructions: FlagState

    interface FlagState {
      val leaveAtDoor: Boolean
    }
  }

  interface ProductFooter : ValueSource

  /**
   * Pairs a limit with the product it applies to, identified only by id. This matches the fields
   * requested by ProductSelections.productSelections.
   */
  interface ProductGroup {
    val limit: Int
    val product: GroupMember

    interface GroupMember {
      val id: String
    }
  }

  interface ProductHeader : ValueSource

  interface ProductImage : ValueSource

  interface ProductLink : ValueSource

  /**
   * Holds three ValueSource amounts (price, discount and discountedPrice). maxQuantity may be
   * null, while quantity may not.
   */
  interface ProductPrice {
    val productId: String
    val quantity: Int
    val maxQuantity: Int?
    val price: PriceDetail
    val discount: PriceAmount
    val discountedPrice: PriceBreakdown

    interface PriceAmount : ValueSource

    interface PriceBreakdown : ValueSource

    interface PriceDetail : ValueSource
  }

  interface ProductTag {
    val productId: String
    val quantity: Int
  }

  interface ProductWrapper : Wrapper

  interface TitledItem {
    val title: String
    val type: io.renvanor.graphql.type.DisclaimerType
  }
}
