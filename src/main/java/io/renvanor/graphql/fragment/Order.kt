/*
 * Describes an order as a read-only view made of identifiers, state, payment and shipping flags,
 * timestamps, line items and optional details, each grouped into nested types. Timestamps are
 * java.time.Instant values. Several nested types reuse shared contracts: ValueSource for amounts,
 * Coordinates for location, Tagged for the tag and Ranks for the summary. Changing any of those
 * interfaces therefore changes the order's shape too.
 */
package io.renvanor.graphql.fragment

import io.renvanor.graphql.type.DeliveryType
import io.renvanor.graphql.type.OrderState
import java.time.Instant

interface Order {
  val number: String

  val flags: OrderFlags

  /**
   * The list as a whole may be null, and each entry in it may also be null.
   */
  val attributes: List<Any?>?

  val currency: DeliveryType

  val tag: OrderTag?

  val reference: String

  val customer: OrderCustomer

  val id: String

  val state: OrderState

  val details: OrderDetails2?

  val items: List<OrderItem?>

  val note: OrderNote?

  val isCancelled: Boolean

  /**
   * Unlike isCancelled, isPaid and isShipped, this flag is nullable, so a missing value is
   * distinct from false.
   */
  val refunded: Boolean?

  val dates: OrderDates

  val isPaid: Boolean

  val createdAt: Instant

  val trackingCode: String?

  val summary: OrderSummary

  val updatedAt: Instant

  val isShipped: Boolean

  /**
   * Inherits firstOrder from Ranks and adds one Boolean of its own.
   */
  interface OrderSummary : Ranks {
    val typename: Boolean
  }

  interface OrderCustomer {
    val subtitle: String

    val metrics: String

    val values: String?

    val email: String

    /**
     * Optional. When it is present, latitude and longitude are both non-null because they come
     * from Coordinates.
     */
    val location: DeliveryLocationFragment?

    interface DeliveryLocationFragment : Coordinates
  }

  interface OrderItem {
    val subtitle: OrderItemProduct

    val typename: Int

    val metrics: Any

    val values: OrderItemVariant?

    val id: String

    val name: String

    interface OrderItemVariant : ValueSource

    interface OrderItemProduct : ValueSource
  }

  interface OrderFlags {
    val addressLine: Boolean

    val carrier: Boolean

    val remarks: String

    val isInternal: Boolean
  }

  interface OrderTag : Tagged

  interface OrderNote {
    val subtitle: NoteAuthor?

    val name: String

    interface NoteAuthor {
      val metrics: String?

      val source: String
    }
  }

  interface OrderDates {
    val subtitle: Instant

    val typename: Instant
  }

  /**
   * Every member is nullable. Nine of the ten use a ValueSource type, so each of those amounts
   * carries currencyCode, precision, value, unsafeValue and formatted. The shipping member instead
   * has an address line and an optional carrier.
   */
  interface OrderDetails2 {
    val subtitle: ShippingInfo?

    val typename: BillingInfo?

    val metrics: PaymentInfo?

    val values: CouponInfo?

    val delivery: DeliveryInfo?

    val source: InsuranceInfo?

    val gift: GiftInfo?

    val promotion: PromotionInfo?

    val tax: TaxInfo?

    val subscription: SubscriptionInfo?

    interface ShippingInfo {
      val addressLine: String

      // The carrier may be null even when addressLine is present.
      val carrier: CarrierInfo?

      interface CarrierInfo : ValueSource
    }

    interface BillingInfo : ValueSource

    interface PaymentInfo : ValueSource

    interface CouponInfo : ValueSource

    interface DeliveryInfo : ValueSource

    interface InsuranceInfo : ValueSource

    interface GiftInfo : ValueSource

    interface PromotionInfo : ValueSource

    interface TaxInfo : ValueSource

    interface SubscriptionInfo : ValueSource
  }
}
