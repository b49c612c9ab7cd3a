/*
 * Completes a placed order at most once per stored pending order. It reads the stored pending
 * order and continues only if that order has no orderId yet and its basket id matches. It then
 * records the orderId, reports the order to the tracker, logs it, and clears the cart and tip
 * index. Because the orderId is written before tracking, a repeated call for the same basket stops
 * at the early check. The first-order flag comes from an order-details lookup that falls back to
 * false.
 */
package io.renvanor.customer.feature.purchasing.order.domain

import com.obtador.thot.core.CoreLogger
import io.renvanor.customer.feature.postorder.domain.repository.OrderDetailsRepository
import io.renvanor.customer.feature.purchasing.cart.domain.ClearCartUseCase
import io.renvanor.customer.feature.purchasing.checkout.data.TipRepository
import io.renvanor.customer.feature.purchasing.checkout.tracking.CheckoutTracker2
import io.renvanor.network.model.Result
import timber.log.Timber

class PopulateOrderUseCase constructor(
    private val pendingOrderRepository: PendingOrderRepository,
    private val cartRepository: ClearCartUseCase,
    private val tipRepository: TipRepository,
    private val tracker: CheckoutTracker2,
    private val orderDetailsRepository: OrderDetailsRepository,
    private val logger: CoreLogger
) {

    suspend operator fun invoke(
            orderId: String,
            basketId: String,
            trigger: String,
            endpoint: String
    ) {

        // With no stored order (never saved, or already deleted), the call ends silently.
        val pendingOrder = pendingOrderRepository.getStoredPendingOrder() ?: return
        // An orderId that is already set means this order was handled before, and a different
        // basketId means the stored order belongs to another basket.
        if (pendingOrder.orderId != null || basketId != pendingOrder.basketId) {
            return
        }

        pendingOrderRepository.updatePendingOrder(orderId)

        val currentCustomerId = pendingOrder.customerId
        val paymentMethod = pendingOrder.paymentMethod

        // Holds the isFirstOrder flag from the order details and is passed as firstOrder.
        val hasBeenOrdered = isFirstOrder(orderId)

        // Null encoded content and sku lists are sent as empty strings.
        tracker.trackOrderPlaced(
                orderId = orderId,
                customerId = currentCustomerId,
                basketId = basketId,
                paymentMethod = paymentMethod,
                total = pendingOrder.total,
                subTotal = pendingOrder.subtotal,
                firstOrder = hasBeenOrdered,
                contentList = pendingOrder.encodedContentList.orEmpty(),
                skuList = pendingOrder.skuList.orEmpty(),
                promoCode = pendingOrder.promoCode,
                currency = pendingOrder.currency,
                endpoint = endpoint,
                deliveryType = pendingOrder.deliveryType,
                discountValue = pendingOrder.discountValue,
                byNewPaymentInfra = pendingOrder.byNewPaymentInfra

        )
        // userId falls back to an empty string when the stored customerId is null.
        logger.debug(
                "Presenting thank you screen with order $pendingOrder! ",
                "payment",
                hashMapOf(
                        "basketId" to basketId,
                        "paymentMethod" to paymentMethod,
                        "endpoint" to endpoint,
                        "userId" to (currentCustomerId ?: "")
                )
        )

        // Clearing runs only after tracking and logging have completed.
        cartRepository()
        tipRepository.clearTipIndex()


        Timber.d("Thank you screen triggered by $trigger")
    }

    private suspend fun isFirstOrder(orderId: String): Boolean {
        val task = orderDetailsRepository.getOrderDetails(orderId, false)

        // Any result other than Success, such as a failed request, counts as not a first order.
        return if (task is Result.Success) {
            task.value.isFirstOrder
        } else {
            false
        }
    }
}
