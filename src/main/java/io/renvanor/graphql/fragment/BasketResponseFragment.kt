/*
 * Describes a full basket as the client reads it: its lines with per-line price, discount and
 * discounted price, the basket-wide discount, fees, tip, tax, wallet deduction, subtotal and
 * total, and also stock, category-limit, delivery and checkout state. Every money field repeats
 * the same five members (currency code, precision, Long value, Double unsafeValue, formatted text)
 * under its own nested interface. Amounts from different fields are therefore different types even
 * though their members match. All members are read-only, and nullable members mark parts the
 * response may leave out.
 */
package io.renvanor.graphql.fragment

interface BasketResponseFragment {
  val basketItems: List<BasketItem>
  /**
   * Null when no basket-wide discount is present. Its value is typed as MonetaryAmountFragment,
   * unlike the per-field money interfaces used elsewhere in this shape.
   */
  val discount: Discount?
  val discountErrorMessage: String?
  val fees: List<Fee>
  val id: String
  val riderTip: RiderTip?
  val storeId: String
  /**
   * storeClosedNow and checkoutEnabled are separate flags, so one being true says nothing about
   * the other.
   */
  val storeClosedNow: Boolean
  val subtotal: Subtotal
  val tax: Tax?
  val total: Total
  /**
   * Nullable like riderTip and tax, so any total shown from these needs a null branch.
   */
  val walletDeduction: WalletDeduction?
  val outOfStockItems: List<OutOfStockItem>
  val deliveryInstructions: DeliveryInstructions
  val disclaimers: List<Disclaimer>
  val checkoutEnabled: Boolean
  val deliveryType: io.renvanor.graphql.type.DeliveryType
  /**
   * Each entry pairs a product id with the limit that was exceeded. An empty list means no such
   * line is reported.
   */
  val categoryLimitExceededItems: List<CategoryLimitExceededItem>

  interface BasketItem {
    val productId: String
    val quantity: Int
    // Nullable here, unlike ProductListFragment.maxQuantity, so a quantity cap is not always
    // present for a basket line.
    val maxQuantity: Int?
    val price: Price
    // The per-line discount and discounted price are non-null amounts, kept apart from the
    // basket-wide Discount further down.
    val discount: Discount
    val discountedPrice: DiscountedPrice

    interface Discount {
      val currencyCode: Any
      val precision: Int
      val value: Long
      val unsafeValue: Double
      val formatted: String
    }

    interface DiscountedPrice {
      val currencyCode: Any
      val precision: Int
      val value: Long
      val unsafeValue: Double
      val formatted: String
    }

    interface Price {
      val currencyCode: Any
      val precision: Int
      val value: Long
      val unsafeValue: Double
      val formatted: String
    }
  }

  interface CategoryLimitExceededItem {
    val limit: Int
    val product: Product

    interface Product {
      val id: String
    }
  }

  interface DeliveryInstructions {
    val callWhenArrive: Boolean
    val dontRingBell: Boolean
    val leaveAtDoor: Boolean
    /**
     * note is non-null here, while OrderFragment.DeliveryInstructions.note may be null.
     */
    val note: String
    val unavailableInstructions: UnavailableInstructions

    /**
     * A leaveAtDoor flag separate from the one on DeliveryInstructions itself. The two come from
     * different fields and can differ.
     */
    interface UnavailableInstructions {
      val leaveAtDoor: Boolean
    }
  }

  interface Disclaimer {
    val title: String
    val type: io.renvanor.graphql.type.DisclaimerType
  }

  interface Discount {
    val appliedOn: io.renvanor.graphql.type.BasketDiscountType
    val appliedPromoCode: String?
    val value: MonetaryAmountFragment
  }

  /**
   * The tax on a fee comes as an optional amount and an optional whole-number percent, and either
   * may be null on its own.
   */
  interface Fee {
    val type: io.renvanor.graphql.type.FeeType
    val applies: Boolean
    val amount: Amount
    val amountTax: AmountTax?
    val amountTaxPercent: Int?

    interface Amount {
      val currencyCode: Any
      val precision: Int
      val value: Long
      val unsafeValue: Double
      val formatted: String
    }

    interface AmountTax {
      val currencyCode: Any
      val precision: Int
      val value: Long
      val unsafeValue: Double
      val formatted: String
    }
  }

  interface OutOfStockItem {
    val productId: String
    val quantity: Int
  }

  interface RiderTip {
    val currencyCode: Any
    val precision: Int
    val value: Long
    val unsafeValue: Double
    val formatted: String
  }

  interface Subtotal {
    val currencyCode: Any
    val precision: Int
    val value: Long
    val unsafeValue: Double
    val formatted: String
  }

  interface Tax {
    val currencyCode: Any
    val precision: Int
    val value: Long
    val unsafeValue: Double
    val formatted: String
  }

  interface Total {
    val currencyCode: Any
    val precision: Int
    val value: Long
    val unsafeValue: Double
    val formatted: String
  }

  interface WalletDeduction {
    val currencyCode: Any
    val precision: Int
    val value: Long
    val unsafeValue: Double
    val formatted: String
  }
}
