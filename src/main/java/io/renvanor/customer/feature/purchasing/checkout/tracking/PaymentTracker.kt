/*
 * Declares the checkout's payment analytics calls, including Google Pay presentation, failure and
 * success, each keyed by the basket id.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

/**
 * The payment and Google Pay analytics calls of the checkout; [PookieCheckoutTracker] sends them.
 */
interface PaymentTracker {
  fun trackGooglePayPresented(basketId: String, countryCode: String, merchantId: String)
  fun trackGooglePayFailed(basketId: String, countryCode: String, merchantId: String)
  fun trackGooglePaySucceeded(basketId: String, paymentMethod: String, token: String)
  fun trackPaymentError(basketId: String, paymentMethod: String, reason: String)
  fun trackPaymentStarted(basketId: String, paymentMethod: String)
  fun trackPaymentResult(basketId: String, paymentMethod: String)
  /**
   * maskedCardNumber is nullable, for redirects that have no card number to report.
   */
  fun trackRedirect(basketId: String, paymentMethod: String, maskedCardNumber: String?)
}
