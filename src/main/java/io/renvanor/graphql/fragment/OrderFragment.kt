/*
 * Describes a placed order as the client reads it: identifiers, state and cancel flags, delivery
 * address and instructions, products, customer data, timing (created, promised, ETA range), rider
 * contact, post-order state history, store info and a breakdown of charges. Money in charges and
 * products uses per-field nested interfaces with identical members rather than one shared type.
 * Customer challenges and post-order states reuse CustomerOrderDataFragment.Challenge and
 * PostOrderStateFragment. Most nested groups can be null as a whole and again field by field, so
 * readers must check both levels.
 */
package io.renvanor.graphql.fragment

interface OrderFragment {
  val id: String
  val orderNumber: String
  val invoiceNumber: String?
  val isCancelableByCustomer: Boolean
  /**
   * The order's main state. postOrderStates carries a separate list of PostOrderStateFragment
   * entries with optional start and completion instants.
   */
  val state: io.renvanor.graphql.type.OrderState
  val additionalInformation: String?
  val deliveryAddress: DeliveryAddress
  val products: List<Product>
  val customer: Customer?
  val createdOn: java.time.Instant?
  val promisedBy: java.time.Instant
  /**
   * Same members as ContactFragment but its own type, and the whole contact may be null.
   */
  val mainRiderContact: MainRiderContact?
  val postOrderStates: List<PostOrderStateFragment>
  /**
   * Store info may be null. When it is present, its name is required but city and country are not.
   */
  val storeInfo: StoreInfo?
  val charges: Charges?
  val deliveryInstructions: DeliveryInstructions?
  val etaRange: EtaRange?
  val deliveryType: io.renvanor.graphql.type.DeliveryType
  val callFunctionalityEnabled: Boolean
  val isGetirOrder: Boolean
  /**
   * Nullable, and separate from the non-null isCancelableByCustomer, so null here is a distinct
   * case from false.
   */
  val canceledByCustomer: Boolean?

  interface Charges {
    // Every charge line is nullable. Discount nests a nullable amount beside a nullable code, so a
    // discount can be present with either part missing.
    val subtotal: Subtotal?
    val discount: Discount?
    val deliveryCharge: DeliveryCharge?
    val salesTax: SalesTax?
    val surcharge: Surcharge?
    val bagFee: BagFee?
    val totalDepositAmount: TotalDepositAmount?
    val tips: Tips?
    val walletAmount: WalletAmount?
    val amountPaid: AmountPaid?

    interface AmountPaid {
      val currencyCode: Any
      val precision: Int
      val value: Long
      val unsafeValue: Double
      val formatted: String
    }

    interface BagFee {
      val currencyCode: Any
      val precision: Int
      val value: Long
      val unsafeValue: Double
      val formatted: String
    }

    interface DeliveryCharge {
      val currencyCode: Any
      val precision: Int
      val value: Long
      val unsafeValue: Double
      val formatted: String
    }

    interface Discount {
      val amount: Amount?
      val code: String?

      interface Amount {
        val currencyCode: Any
        val precision: Int
        val value: Long
        val unsafeValue: Double
        val formatted: String
      }
    }

    interface SalesTax {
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

    interface Surcharge {
      val currencyCode: Any
      val precision: Int
      val value: Long
      val unsafeValue: Double
      val formatted: String
    }

    interface Tips {
      val currencyCode: Any
      val precision: Int
      val value: Long
      val unsafeValue: Double
      val formatted: String
    }

    interface TotalDepositAmount {
      val currencyCode: Any
      val precision: Int
      val value: Long
      val unsafeValue: Double
      val formatted: String
    }

    interface WalletAmount {
      val currencyCode: Any
      val precision: Int
      val value: Long
      val unsafeValue: Double
      val formatted: String
    }
  }

  interface Customer {
    val firstOrder: Boolean
    /**
     * Reuses CustomerOrderDataFragment.Challenge, so challenge data from both shapes has the same
     * type.
     */
    val challenges: List<CustomerOrderDataFragment.Challenge>?
  }

  interface DeliveryAddress {
    val street: String
    /**
     * Nullable here, unlike CustomerAddress.location, so a delivery address may have no
     * coordinates.
     */
    val location: Location?
    val postalCode: String?
    val city: String?
    val additionalInformation: String?

    interface Location {
      val latitude: Double
      val longitude: Double
    }
  }

  interface DeliveryInstructions {
    val callWhenArrive: Boolean
    val dontRingBell: Boolean
    val leaveAtDoor: Boolean
    /**
     * note may be null here, unlike BasketResponseFragment.DeliveryInstructions.note.
     */
    val note: String?
  }

  interface EtaRange {
    /**
     * Both ends of the ETA range may be null independently, and the range itself is optional on
     * the order.
     */
    val from: java.time.Instant?
    val to: java.time.Instant?
  }

  interface MainRiderContact {
    val firstName: String?
    val lastName: String?
    val fullName: String
    val phoneNumber: Any
  }

  interface Product {
    val id: String
    /**
     * image is untyped and required, while totalPrice and depositAmount are nullable amounts.
     */
    val image: Any
    val name: String
    val quantity: Int
    val totalPrice: TotalPrice?
    val depositAmount: DepositAmount?

    interface DepositAmount {
      val currencyCode: Any
      val precision: Int
      val value: Long
      val unsafeValue: Double
      val formatted: String
    }

    interface TotalPrice {
      val currencyCode: Any
      val precision: Int
      val value: Long
      val unsafeValue: Double
      val formatted: String
    }
  }

  interface StoreInfo {
    val address: Address
    val name: String

    interface Address {
      val city: String?
      val country: String?
    }
  }
}
