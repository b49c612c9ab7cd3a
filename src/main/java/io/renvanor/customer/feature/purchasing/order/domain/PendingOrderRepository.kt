package io.renvanor.customer.feature.purchasing.order.domain

import io.renvanor.customer.common.payments.domain.PendingOrder
import io.renvanor.customer.feature.checkout.domain.BasketItem
import io.renvanor.customer.feature.checkout.domain.model.Items
import kotlinx.coroutines.flow.Flow

/**
 * Keeps the order saved at checkout until its orderId is known and it is populated or deleted.
 */
interface PendingOrderRepository {

    suspend fun savePendingOrder(
        basketId: String,
        customerId: String,
        total: Double,
        subtotal: Double,
        quantity: Int,
        basketItems: List<BasketItem>,
        items: List<Items>,
        paymentMethod: String,
        promoCode: String,
        currency: String,
        deliveryType: String,
        discountValue: String,
        byNewPaymentInfra: Boolean
    )

    /**
     * Sets orderId on the stored pending order. PopulateOrderUseCase treats a set orderId as
     * already handled.
     */
    suspend fun updatePendingOrder(
            orderId: String
    )

    suspend fun getStoredPendingOrder(): PendingOrder?

    /**
     * The stored pending order's basket id (null when none is stored), again on each change.
     */
    fun basketIds(): Flow<String?>

    suspend fun deletePendingOrder()
}

/** The view-model factory's name for the pending-order repository (its orderRepositoryProvider). */
typealias OrderRepository = PendingOrderRepository

/** The checkout view model's name for the pending-order repository. */
typealias OrderDataRepository = PendingOrderRepository

/** The home container view model's name for the order-details repository. */
typealias OrderQueryRepository = io.renvanor.customer.feature.postorder.domain.repository.OrderDetailsRepository
