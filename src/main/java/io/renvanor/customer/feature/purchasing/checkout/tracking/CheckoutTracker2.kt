/*
 * Declares the checkout tracking calls used to record analytics events. CheckoutTrackerImpl turns
 * each call into one or more dispatched events, and the event it chooses, not the method name,
 * decides what is recorded.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import io.renvanor.customer.common.cart.domain.ProductErrorItem

interface CheckoutTracker2 {
    fun trackCheckoutOpened()
    fun trackCheckoutStarted()
    fun trackCartViewed(cartId: String, couponName: String?, discount: Double)
    fun trackCartFailed(cartId: String, couponName: String?, reason: String)
    fun trackCartProducts(products: List<ProductErrorItem>)
    fun trackCardSelected(paymentMethodPrevious: String?, paymentMethodCurrent: String?)
    fun trackAddressOpened()
    fun trackPaymentAmountSelected(storeId: String?, storeName: String?, amount: String)
    fun trackPaymentMethodSelected(cartId: String?, couponName: String?)
    fun trackPaymentAmount(storeId: String, paymentMethodCurrent: String, amount: String, endpoint: String?, basketId: String, isNewInfra: Boolean)
    fun trackWebViewClosed()
    /**
     * Implementations receive these values by position, so CheckoutTrackerImpl's own parameter
     * names for them apply only inside it. Callers using named arguments must use the names
     * declared here.
     */
    fun trackOrderPlaced(orderId: String, customerId: String?, basketId: String, paymentMethod: String?, total: Double, subTotal: Double, firstOrder: Boolean, contentList: String?, skuList: String?, promoCode: String?, currency: String?, endpoint: String, deliveryType: String?, discountValue: String?, byNewPaymentInfra: Boolean)
    /**
     * The null default for externalProviderErrorCode is declared only here, so callers may omit
     * it, and overrides cannot declare a default of their own.
     */
    fun placeOrderFailed(reason: String, source: String?, basketId: String, paymentMethod: String, endpoint: String, isNewInfra: Boolean, externalProviderErrorCode: String? = null)
    fun trackPaymentSheetOpened()
    fun trackConfirmationShown()
    fun trackPlaceOrderError(storeId: String?, error: String)
    fun trackCartDismissed()
    fun trackCheckoutDismissed()
    /**
     * The star projection accepts a list of any element type, and the list itself may be null.
     */
    fun trackBasketUpdated(paymentMethods: ArrayList<*>?)
    fun trackCheckoutPresented()
}
