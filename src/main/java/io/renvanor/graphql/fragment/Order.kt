package io.renvanor.graphql.fragment

/**
 * createdAt and updatedAt are non-null Instants. refunded is a nullable Boolean, so null is
 * distinct from false.
 */
interface Order {
  val id: String
  val state: io.renvanor.graphql.type.OrderState

  interface OrderCustomer {
    val location: DeliveryLocationFragment?

    interface DeliveryLocationFragment : Coordinates
  }

  interface OrderDates

  interface OrderDetails2 {
    val subtotal: PaymentInfo?

    interface BillingInfo : ValueSource

    interface CouponInfo : ValueSource

    interface DeliveryInfo : ValueSource

    interface GiftInfo : ValueSource

    interface InsuranceInfo : ValueSource

    interface PaymentInfo : ValueSource

    interface PromotionInfo : ValueSource

    interface ShippingInfo {
      interface CarrierInfo : ValueSource
    }

    interface SubscriptionInfo : ValueSource

    interface TaxInfo : ValueSource
  }

  interface OrderFlags

  interface OrderItem {
    val id: String
    val name: String

    interface OrderItemProduct : ValueSource

    interface OrderItemVariant : ValueSource
  }

  interface OrderNote {
    val name: String

    interface NoteAuthor
  }

  interface OrderSummary : Ranks

  interface OrderTag : Tagged
}
