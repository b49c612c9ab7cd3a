/*
 * Turns each checkout and payment tracking call into exactly one event sent through the injected
 * PookieEventDispatcher, and holds no other state. It implements both CheckoutTracker and
 * PaymentTracker. Several methods across the two interfaces build the same event from the same
 * arguments, so changing one of those event classes changes both call paths. Arguments go straight
 * into the event constructors without checks or transformation, apart from reordering and one
 * conversion of httpCode to text.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import com.obtador.pookie.PookieEventDispatcher

public class PookieCheckoutTracker(
  private val pookie: PookieEventDispatcher,
) : CheckoutTracker, PaymentTracker {
  override fun trackPaymentMethodsLoaded(
    basketId: String,
    origin: String,
    paymentMethods: ArrayList<String>,
  ) {
    // Sends a PaymentMethodsListRefreshSucceeded built from basketId, origin and the list, in
    // parameter order.
    pookie.dispatch(PaymentMethodsListRefreshSucceeded(basketId, origin,
        paymentMethods))
  }

  override fun trackCheckoutEntered(basketId: String, origin: String) {
    // Entering checkout is recorded as PaymentMethodsListRefreshStarted with basketId and origin.
    pookie.dispatch(PaymentMethodsListRefreshStarted(basketId, origin))
  }

  override fun trackAdyenSetup(
    basketId: String,
    countryCode: String,
    merchantId: String,
  ) {
    // Uses the same event and argument order as trackGooglePayPresented below.
    pookie.dispatch(GooglePayPresentingEvent(basketId, countryCode, merchantId))
  }

  override fun trackPaymentResponseReceived(basketId: String, paymentMethod: String) {
    pookie.dispatch(PaymentResponseReceivedEvent(basketId, paymentMethod))
  }

  override fun trackAddNewCardClosed(basketId: String, origin: String) {
    pookie.dispatch(AddNewCardClosedEvent(basketId, origin))
  }

  override fun trackAddNewCardOpened(basketId: String) {
    pookie.dispatch(AddNewCardOpenedEvent(basketId))
  }

  override fun trackPaymentMethodsRequested(
    basketId: String,
    countryCode: String,
    merchantId: String,
  ) {
    // Dispatches the same GooglePayFailedToPresentEvent as trackGooglePayFailed, argument for
    // argument.
    pookie.dispatch(GooglePayFailedToPresentEvent(basketId, countryCode,
        merchantId))
  }

  override fun trackPaymentFailed(
    basketId: String,
    paymentMethod: String,
    reason: String,
  ) {
    // Shares GooglePayResponseFailedEvent with trackPaymentError, with reason in third position in
    // both.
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
    // The event receives basketId, paymentMethod, countryCode, then merchantId, which reverses the
    // last two parameters of this method.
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
    // The non-null token fills the third slot of WebViewPresentingEvent; trackRedirect fills the
    // same slot with a value that may be null.
    pookie.dispatch(WebViewPresentingEvent(basketId, paymentMethod, token))
  }

  override fun trackPaymentTokenReceived(
    basketId: String,
    paymentMethod: String,
    token: String,
  ) {
    // Identical dispatch to trackGooglePaySucceeded.
    pookie.dispatch(GooglePayResponseSucceededEvent(basketId, paymentMethod,
        token))
  }

  override fun trackPaymentRequestSent(basketId: String, paymentMethod: String) {
    pookie.dispatch(PaymentRequestSentEvent(basketId, paymentMethod))
  }
  /**
   * No default is written here; the null default for httpCode is inherited from the
   * CheckoutTracker declaration.
   */
  override fun trackPaymentFailed(
    code: String,
    errorSource: String,
    paymentId: String,
    principalType: String,
    paymentToken: String,
    isGooglePayEnabled: Boolean,
    httpCode: Int?,
  ) {
    // Arguments are reordered to paymentId, principalType, code, errorSource, paymentToken,
    // isGooglePayEnabled, then httpCode as text. For example, 402 becomes "402", while a missing
    // code stays null rather than becoming "null".
    pookie.dispatch(PlaceOrderFailedEvent(paymentId, principalType, code, errorSource, paymentToken,
        isGooglePayEnabled, httpCode?.toString()))
  }

  override fun trackPlaceOrder(
    storeId: String,
    paymentMethod: String,
    amount: String,
    endpoint: String,
    basketId: String,
    isNewInfra: Boolean,
  ) {
    // isNewInfra comes before basketId here, unlike in the parameter list, so the event receives
    // storeId, paymentMethod, amount, endpoint, isNewInfra, basketId.
    pookie.dispatch(PlaceOrderRequestEvent(storeId, paymentMethod, amount, endpoint, isNewInfra, basketId))
  }

  override fun trackPaymentMethodSelected(previous: String?, current: String?) {
    // No comparison is made, so a call where previous equals current still dispatches an event.
    pookie.dispatch(PaymentMethodChangedEvent(previous, current))
  }

  override fun trackMissingDetailsShown() {
    // AddressPopUpViewedEvent is an object, so every call sends the same shared instance with no
    // per-call data.
    pookie.dispatch(AddressPopUpViewedEvent)
  }

  override fun trackNavigateToCart() {
    pookie.dispatch(BackButtonClickedEvent)
  }

  override fun trackBasketChanged(reason: String) {
    pookie.dispatch(BasketChangedEvent(reason))
  }

  override fun trackDeliveryOptionsSelected() {
    pookie.dispatch(DeliveryInstructionsSelectedEvent)
  }

  override fun trackOutOfStock() {
    // Callers supply no products, so the products argument is fixed here and is the same for every
    // call.
    pookie.dispatch(CheckoutOutOfStockEvent(products = ""))
  }

  override fun trackOutOfStockShown() {
    pookie.dispatch(OutOfStockShownEvent)
  }

  /**
   * From here on, the methods override PaymentTracker. Each repeats an earlier CheckoutTracker
   * mapping with the same event and argument order, except trackRedirect, whose third argument may
   * be null.
   */
  override fun trackGooglePayPresented(basketId: String, countryCode: String, merchantId: String) {
    pookie.dispatch(GooglePayPresentingEvent(basketId, countryCode, merchantId))
  }

  override fun trackGooglePayFailed(basketId: String, countryCode: String, merchantId: String) {
    pookie.dispatch(GooglePayFailedToPresentEvent(basketId, countryCode, merchantId))
  }

  override fun trackGooglePaySucceeded(basketId: String, paymentMethod: String, token: String) {
    pookie.dispatch(GooglePayResponseSucceededEvent(basketId, paymentMethod, token))
  }

  override fun trackPaymentError(basketId: String, paymentMethod: String, reason: String) {
    pookie.dispatch(GooglePayResponseFailedEvent(basketId, paymentMethod, reason))
  }

  override fun trackPaymentStarted(basketId: String, paymentMethod: String) {
    pookie.dispatch(PaymentStartingEvent(basketId, paymentMethod))
  }

  override fun trackPaymentResult(basketId: String, paymentMethod: String) {
    pookie.dispatch(PaymentResponseReceivedEvent(basketId, paymentMethod))
  }

  override fun trackRedirect(basketId: String, paymentMethod: String, maskedCardNumber: String?) {
    // maskedCardNumber may be null and is passed as is into WebViewPresentingEvent's third
    // argument.
    pookie.dispatch(WebViewPresentingEvent(basketId, paymentMethod, maskedCardNumber))
  }
}
