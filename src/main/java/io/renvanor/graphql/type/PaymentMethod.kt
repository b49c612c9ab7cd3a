package io.renvanor.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Payment method
 */
enum class PaymentMethod(
  val rawValue: String
) {
  /**
   * Each rawValue equals its constant name and is the exact string exchanged with the server.
   */
  ACCOUNT("ACCOUNT"),
  /**
   * Adyen
   */
  ADYEN("ADYEN"),
  /**
   * Apple Pay
   */
  APPLE_PAY("APPLE_PAY"),
  /**
   * Braintree
   */
  BRAINTREE("BRAINTREE"),
  /**
   * Cash
   */
  CASH("CASH"),
  /**
   * Checkout
   */
  CHECKOUT("CHECKOUT"),
  /**
   * Cheque
   */
  CHEQUE("CHEQUE"),
  /**
   * Credit
   */
  CREDIT("CREDIT"),
  /**
   * Flutterwave
   */
  FLUTTERWAVE("FLUTTERWAVE"),
  /**
   * Google Pay
   */
  GOOGLE_PAY("GOOGLE_PAY"),
  /**
   * ideal
   */
  IDEAL("IDEAL"),
  /**
   * Myfatoorah
   */
  MYFATOORAH("MYFATOORAH"),
  /**
   * Online
   */
  ONLINE("ONLINE"),
  /**
   * Paypal
   */
  PAYPAL("PAYPAL"),
  /**
   * Pos
   */
  POS("POS"),
  SAVED("SAVED"),
  /**
   * Stripe
   */
  STRIPE("STRIPE"),
  /**
   * Not part of the schema's values; stands for a value this client doesn't know.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * This lists every constant except UNKNOWN__, spelled as its rawValue, so any constant added
     * above must be added here too.
     */
    val type: EnumType = EnumType(
      name = "PaymentMethod",
      values = listOf(
        "ACCOUNT",
        "ADYEN",
        "APPLE_PAY",
        "BRAINTREE",
        "CASH",
        "CHECKOUT",
        "CHEQUE",
        "CREDIT",
        "FLUTTERWAVE",
        "GOOGLE_PAY",
        "IDEAL",
        "MYFATOORAH",
        "ONLINE",
        "PAYPAL",
        "POS",
        "SAVED",
        "STRIPE"
      )
    )
  }
}
