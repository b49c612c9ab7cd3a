/*
 * Turns each checkout tracking call into events for the Pookie dispatcher, and for applied coupons
 * and placed orders also into Adjust events. Many nullable text arguments are replaced by empty
 * strings with orEmpty before an event is built, so most events receive non-null strings. The
 * class keeps no state besides its three injected collaborators, and json is used only to encode
 * the out-of-stock product list. trackOrderPlaced is the one method with several steps: three
 * Pookie events in a fixed order, then two Adjust purchase events.
 */
package io.renvanor.customer.feature.purchasing.checkout.tracking

import com.obtador.pookie.PookieEventDispatcher
import io.renvanor.customer.common.cart.domain.ProductErrorItem
import io.renvanor.customer.feature.checkout.presentation.tracking.OutOfStockProductTrackingData
import io.renvanor.customer.tracking.adjust.AdjustTracker
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Nothing here depends on the order of calls, because each method builds its events from its own
 * arguments only.
 */
internal class CheckoutTrackerImpl(
    private val pookie: PookieEventDispatcher,
    private val adjustTracker: AdjustTracker,
    private val json: Json
) : CheckoutTracker2 {
    /**
     * Every argument is passed through unchanged, except a null source, which is sent empty; a null
     * externalProviderErrorCode stays null.
     */
    override fun placeOrderFailed(
        reason: String,
        source: String?,
        basketId: String,
        paymentMethod: String,
        endpoint: String,
        isNewInfra: Boolean,
        externalProviderErrorCode: String?
    ) {
        pookie.dispatch(
            PlaceOrderFailedEvent(
                basketId = basketId,
                paymentMethod = paymentMethod,
                reason = reason,
                source = source.orEmpty(),
                endpoint = endpoint,
                isNewInfra = isNewInfra,
                externalProviderErrorCode = externalProviderErrorCode
            )
        )
    }

    override fun trackCheckoutStarted() {
        // Dispatches AddressPopUpViewedEvent as it is, with no checkout data attached.
        pookie.dispatch(AddressPopUpViewedEvent)
    }

    override fun trackCartProducts(products: List<ProductErrorItem>) {
        // Each product becomes one entry numbered from 1, so two products are sent as index 1 and
        // index 2, and a null price is replaced by its empty value. The whole list is sent as a
        // single JSON text, which is "[]" for an empty list.
        pookie.dispatch(
            CheckoutOutOfStockEvent(
                products = json.encodeToString(
                    ListSerializer(OutOfStockProductTrackingData.serializer()),
                    products.mapIndexed { index, product ->
                        OutOfStockProductTrackingData(
                            index = index + 1,
                            productId = product.id,
                            productPrice = product.price.orEmpty()
                        )
                    }
                )
            )
        )
    }

    override fun trackBasketUpdated(paymentMethods: ArrayList<*>?) {
        // The list goes into PaymentMethodsLoadedEvent untouched, including a null list and
        // elements of any type.
        pookie.dispatch(PaymentMethodsLoadedEvent(paymentMethods))
    }

    override fun trackPaymentMethodSelected(cartId: String?, couponName: String?) {
        // Sends CheckoutCouponEnteredEvent, with a null cart id or coupon name sent as an empty
        // string.
        pookie.dispatch(CheckoutCouponEnteredEvent(cartId.orEmpty(), couponName.orEmpty()))
    }

    override fun trackCheckoutOpened() {
        // Dispatches PaymentMethodsOpenedEvent, which carries no data from this call.
        pookie.dispatch(PaymentMethodsOpenedEvent)
    }

    override fun trackCardSelected(paymentMethodPrevious: String?, paymentMethodCurrent: String?) {
        // Unlike most methods here, both payment methods are passed on as they are, so either may
        // reach the event as null.
        pookie.dispatch(
            PaymentMethodChangedEvent(paymentMethodPrevious, paymentMethodCurrent)
        )
    }

    override fun trackPaymentAmount(
        storeId: String,
        paymentMethodCurrent: String,
        amount: String,
        endpoint: String?,
        basketId: String,
        isNewInfra: Boolean
    ) {
        // storeId is sent as marketplaceId and the amount text as total, without parsing. Only a
        // null endpoint is changed, to an empty string.
        pookie.dispatch(
            PlaceOrderRequestEvent(
                marketplaceId = storeId,
                paymentMethod = paymentMethodCurrent,
                total = amount,
                endpoint = endpoint.orEmpty(),
                basketId = basketId,
                isNewInfra = isNewInfra
            )
        )
    }

    override fun trackPaymentSheetOpened() {
        // Dispatches ChangeAddressViewedEvent with no data attached.
        pookie.dispatch(ChangeAddressViewedEvent)
    }

    override fun trackAddressOpened() {
        // Dispatches DeliveryNotesAddedEvent with no data attached.
        pookie.dispatch(DeliveryNotesAddedEvent)
    }

    /**
     * One call sends three Pookie events and then two Adjust events. With isFirstOrder true, the
     * third Pookie event is PlaceFirstOrderCompletedEvent and the second Adjust event uses one
     * token; otherwise they are PlaceRepeatedOrderCompletedEvent and another token. The parameters
     * named storeId, category, brand and trackingId receive the values in the interface's
     * customerId, contentList, skuList and discountValue positions.
     */
    override fun trackOrderPlaced(
        orderId: String,
        storeId: String?,
        basketId: String,
        paymentMethod: String?,
        total: Double,
        subtotal: Double,
        isFirstOrder: Boolean,
        category: String?,
        brand: String?,
        promoCode: String?,
        currency: String?,
        endpoint: String,
        deliveryType: String?,
        trackingId: String?,
        isNewInfra: Boolean
    ) {
        // The first event carries only the payment method, endpoint and basket id, with a null
        // payment method sent as empty text.
        pookie.dispatch(
            PlaceOrderSuccessEvent(
                paymentMethod = paymentMethod.orEmpty(),
                endpoint = endpoint,
                basketId = basketId
            )
        )
        // revenue is the same number as total. Of the Pookie order events, only this one also
        // carries the delivery option and isNewInfra.
        pookie.dispatch(
            PlaceOrderCompletedEvent(
                orderId = orderId,
                basketId = basketId,
                paymentMethod = paymentMethod.orEmpty(),
                total = total,
                subtotal = subtotal,
                isFirstOrder = isFirstOrder,
                promoCode = promoCode.orEmpty(),
                currency = currency.orEmpty(),
                endpoint = endpoint,
                revenue = total,
                deliveryOption = deliveryType.orEmpty(),
                isNewInfra = isNewInfra
            )
        )
        // Exactly one of the first-order or repeat-order events follows, chosen by isFirstOrder.
        if (isFirstOrder) {
            pookie.dispatch(
                PlaceFirstOrderCompletedEvent(
                    orderId = orderId,
                    basketId = basketId,
                    paymentMethod = paymentMethod.orEmpty(),
                    total = total,
                    isFirstOrder = isFirstOrder,
                    subtotal = subtotal,
                    promoCode = promoCode.orEmpty(),
                    currency = currency.orEmpty(),
                    endpoint = endpoint,
                    revenue = total
                )
            )
        } else {
            // In this branch isFirstOrder is always false, so the event's firstOrder property is
            // false.
            pookie.dispatch(
                PlaceRepeatedOrderCompletedEvent(
                    orderId = orderId,
                    basketId = basketId,
                    paymentMethod = paymentMethod.orEmpty(),
                    total = total,
                    isFirstOrder = isFirstOrder,
                    subtotal = subtotal,
                    promoCode = promoCode.orEmpty(),
                    currency = currency.orEmpty(),
                    endpoint = endpoint,
                    revenue = total
                )
            )
        }

        // One Adjust purchase event is always sent, then one chosen by whether this is the first order
        adjustTracker.trackAdjustEvent(
            adjustTracker.buildPurchaseEvent(
                eventToken = "2l82jd",
                orderId = orderId,
                marketplaceId = storeId.orEmpty(),
                subtotal = subtotal,
                total = total,
                promoCode = promoCode,
                category = category,
                brand = brand,
                cartCurrency = currency.orEmpty(),
                totalIncludingPlatformFee = total,
                paymentMethod = paymentMethod,
                isFirstOrderInCategory = false,
                deliveryOption = deliveryType.orEmpty(),
                trackingId = trackingId.orEmpty()
            )
        )
        // The two branches build identical Adjust events except for the event token. As in the
        // call above, promoCode, category, brand and paymentMethod are passed possibly null, while
        // the other text values are emptied first.
        if (isFirstOrder) {
            adjustTracker.trackAdjustEvent(
                adjustTracker.buildPurchaseEvent(
                    eventToken = "s9o9on",
                    orderId = orderId,
                    marketplaceId = storeId.orEmpty(),
                    subtotal = subtotal,
                    total = total,
                    promoCode = promoCode,
                    category = category,
                    brand = brand,
                    cartCurrency = currency.orEmpty(),
                    totalIncludingPlatformFee = total,
                    paymentMethod = paymentMethod,
                    isFirstOrderInCategory = true,
                    deliveryOption = deliveryType.orEmpty(),
                    trackingId = trackingId.orEmpty()
                )
            )
        } else {
            adjustTracker.trackAdjustEvent(
                adjustTracker.buildPurchaseEvent(
                    eventToken = "dxlyp0",
                    orderId = orderId,
                    marketplaceId = storeId.orEmpty(),
                    subtotal = subtotal,
                    total = total,
                    promoCode = promoCode,
                    category = category,
                    brand = brand,
                    cartCurrency = currency.orEmpty(),
                    totalIncludingPlatformFee = total,
                    paymentMethod = paymentMethod,
                    isFirstOrderInCategory = true,
                    deliveryOption = deliveryType.orEmpty(),
                    trackingId = trackingId.orEmpty()
                )
            )
        }
    }

    override fun trackCheckoutDismissed() {
        // Dispatches AddNewCardOpenedNoBasketEvent with no data attached.
        pookie.dispatch(AddNewCardOpenedNoBasketEvent)
    }

    override fun trackCheckoutPresented() {
        // Dispatches DeliveryInstructionsSelectedEvent with no data attached.
        pookie.dispatch(DeliveryInstructionsSelectedEvent)
    }

    override fun trackPlaceOrderError(storeId: String?, error: String) {
        // Builds PaymentMethodsLoadFailEvent, with a null store id sent as empty text and the
        // error text sent as given.
        pookie.dispatch(PaymentMethodsLoadFailEvent(storeId.orEmpty(), error))
    }

    override fun trackCartDismissed() {
        // Dispatches BackButtonClickedEvent with no data attached.
        pookie.dispatch(BackButtonClickedEvent)
    }

    override fun trackCartViewed(cartId: String, couponName: String?, discount: Double) {
        // The coupon event goes out first, then an Adjust event built by createEvent(5). The
        // discount is passed as given and only a null coupon name is emptied.
        pookie.dispatch(CheckoutCouponAppliedEvent(cartId, couponName.orEmpty(), discount))
        adjustTracker.trackAdjustEvent(
            adjustTracker.createEvent(5)
        )
    }

    override fun trackCartFailed(cartId: String, couponName: String?, reason: String) {
        // Follows trackCartViewed for a denied coupon, but sends the reason instead of a discount
        // and sends no Adjust event.
        pookie.dispatch(CheckoutCouponDeniedEvent(cartId, couponName.orEmpty(), reason))
    }

    override fun trackWebViewClosed() {
        pookie.dispatch(ShopClosedEvent)
    }

    override fun trackPaymentAmountSelected(storeId: String?, storeName: String?, amount: String) {
        // Both store fields are emptied when null, and the amount text is sent as given.
        pookie.dispatch(CheckoutTipEvent(storeId.orEmpty(), storeName.orEmpty(), amount))
    }

    override fun trackConfirmationShown() {
        // Dispatches PaymentMethodsClickedEvent with no data attached.
        pookie.dispatch(PaymentMethodsClickedEvent)
    }
}
