/*
 * Declares the checkout tracking hooks that callers use to report basket, payment, coupon and
 * navigation details. Every method returns Unit. PookieCheckoutTracker implements each one by
 * dispatching one event. The interface sets no required order of calls.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

public interface CheckoutTracker {
  /**
   * The list is typed as ArrayList, not List, and the implementation forwards it unchanged as the
   * third argument of its event.
   */
  public fun trackPaymentMethodsLoaded(
    basketId: String,
    origin: String,
    paymentMethods: ArrayList<String>,
  )

  public fun trackCheckoutEntered(basketId: String, origin: String)

  public fun trackAdyenSetup(
    basketId: String,
    countryCode: String,
    merchantId: String,
  )

  public fun trackPaymentResponseReceived(basketId: String, paymentMethod: String)

  public fun trackAddNewCardClosed(basketId: String, origin: String)

  /**
   * No origin is taken here; the implementation relies on AddNewCardOpenedEvent's default origin
   * of "checkout".
   */
  public fun trackAddNewCardOpened(basketId: String)

  public fun trackPaymentMethodsRequested(
    basketId: String,
    countryCode: String,
    merchantId: String,
  )

  /**
   * This is the three-string overload; the seven-argument trackPaymentFailed below is a separate
   * method with different parameters.
   */
  public fun trackPaymentFailed(basketId: String, paymentMethod: String, reason: String)

  public fun trackBasketUpdated(basketId: String)

  public fun trackCouponEntered(basketId: String, error: String)

  public fun trackPaymentRequestWithCountry(
    basketId: String,
    paymentMethod: String,
    merchantId: String,
    countryCode: String,
  )

  public fun trackPaymentStarting(basketId: String, paymentMethod: String)

  public fun trackPaymentRequestFailed(
    basketId: String,
    paymentMethod: String,
    token: String,
  )

  public fun trackPaymentTokenReceived(basketId: String, paymentMethod: String, token: String)

  public fun trackPaymentRequestSent(basketId: String, paymentMethod: String)
  /**
   * httpCode defaults to null, and because overrides inherit that default, callers may omit it
   * even when calling through PookieCheckoutTracker.
   */
  public fun trackPaymentFailed(
    code: String,
    errorSource: String,
    paymentId: String,
    principalType: String,
    paymentToken: String,
    isGooglePayEnabled: Boolean,
    httpCode: Int? = null,
  )

  public fun trackPlaceOrder(
    storeId: String,
    paymentMethod: String,
    amount: String,
    endpoint: String,
    basketId: String,
    isNewInfra: Boolean,
  )

  /**
   * Both values may be null, and they are passed on as given.
   */
  public fun trackPaymentMethodSelected(previous: String?, current: String?)

  public fun trackMissingDetailsShown()

  public fun trackNavigateToCart()

  public fun trackBasketChanged(reason: String)

  public fun trackDeliveryOptionsSelected()

  public fun trackOutOfStock()

  public fun trackOutOfStockShown()
}
