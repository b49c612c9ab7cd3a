package io.renvanor.customer.feature.purchasing.checkout.tracking

import com.obtador.pookie.PookieEventDispatcher

/**
 * Each call turns its arguments into exactly one event for pookie. The dispatched event class, not
 * the method name, decides the event name and props that are sent.
 */
public class PookieCheckoutTracker(
  private val pookie: PookieEventDispatcher,
) : CheckoutTracker {
  override fun trackPaymentMethodsLoaded(
    basketId: String,
    origin: String,
    paymentMethods: ArrayList<String>,
  ) {
    pookie.dispatch(PaymentMethodsListRefreshSucceeded(basketId, origin,
        paymentMethods))
  }

  override fun trackCheckoutEntered(basketId: String, origin: String) {
    pookie.dispatch(PaymentMethodsListRefreshStarted(basketId, origin))
  }

  override fun trackAdyenSetup(
    basketId: String,
    countryCode: String,
    merchantId: String,
  ) {
    pookie.dispatch(GooglePayPresentingEvent(basketId, countryCode, merchantId))
  }

  override fun trackPaymentResponseReceived(basketId: String, paymentMethod: String) {
    pookie.dispatch(PaymentResponseReceivedEvent(basketId, paymentMethod))
  }

  override fun trackAddNewCardClosed(basketId: String, origin: String) {
    pookie.dispatch(AddNewCardClosedEvent(basketId, origin))
  }

  override fun trackAddNewCardOpened(basketId: String) {
    // No origin is passed, so the event's "checkout" default applies.
    pookie.dispatch(AddNewCardOpenedEvent(basketId))
  }

  override fun trackPaymentMethodsRequested(
    basketId: String,
    countryCode: String,
    merchantId: String,
  ) {
    pookie.dispatch(GooglePayFailedToPresentEvent(basketId, countryCode,
        merchantId))
  }

  override fun trackPaymentFailed(
    basketId: String,
    paymentMethod: String,
    reason: String,
  ) {
    pookie.dispatch(GooglePayResponseFailedEvent(basketId, paymentMethod,
        reason))
  }

  override fun trackBasketUpdated(basketId: String) {
    pookie.dispatch(PaymentMethodNotSelectedEvent(basketId))
  }

  override fun trackCouponEntered(basketId: String, error: String) {
    pookie.dispatch(PlaceOrderTappedEvent(basketId, error))
  }

  override fun trackPaymentRequestWithCountry(
    basketId: String,
    paymentMethod: String,
    merchantId: String,
    countryCode: String,
  ) {
    // The event receives countryCode before merchantId, which is the reverse of this method's
    // parameter order.
    pookie.dispatch(GooglePayRequestSentEvent(basketId, paymentMethod, countryCode,
        merchantId))
  }

  override fun trackPaymentStarting(basketId: String, paymentMethod: String) {
    pookie.dispatch(PaymentStartingEvent(basketId, paymentMethod))
  }

  override fun trackPaymentRequestFailed(
    basketId: String,
    paymentMethod: String,
    token: String,
  ) {
    pookie.dispatch(WebViewPresentingEvent(basketId, paymentMethod, token))
  }

  override fun trackPaymentTokenReceived(
    basketId: String,
    paymentMethod: String,
    token: String,
  ) {
    pookie.dispatch(GooglePayResponseSucceededEvent(basketId, paymentMethod,
        token))
  }

  override fun trackPaymentRequestSent(basketId: String, paymentMethod: String) {
    pookie.dispatch(PaymentRequestSentEvent(basketId, paymentMethod))
  }
}
