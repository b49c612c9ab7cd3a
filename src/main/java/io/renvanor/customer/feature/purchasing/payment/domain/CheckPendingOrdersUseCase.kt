/*
 * The backend is asked, through the payment methods data source, for this device's pending orders
 * only when there is a stored device id, guest mode is off and a pending order is stored. If any
 * of these checks fails, the call returns StaleOrderException without making a network call.
 */
package io.renvanor.customer.feature.purchasing.payment.domain

import io.renvanor.customer.common.payments.domain.OrderDetails
import io.renvanor.customer.feature.guestmode.domain.GuestModeUseCase
import io.renvanor.customer.feature.purchasing.order.domain.OrderException
import io.renvanor.customer.feature.purchasing.order.domain.PendingOrderRepository
import io.renvanor.common.data.KeyValueStore
import io.renvanor.network.model.Result as NetworkResult

/**
 * Returns the details of the order stored as pending on this device, as long as the
 * backend still reports it for the same basket and no order id has been stored yet.
 */
class CheckPendingOrdersUseCase(
  private val pendingOrderRepository: PendingOrderRepository,
  private val guestModeRepository: GuestModeUseCase,
  private val keyValueStorage: KeyValueStore,
  private val paymentStatusRepository: PaymentMethodsDataSource,
) {

  suspend operator fun invoke(): Result<OrderDetails> {
    // This runs before any check, so the remove on DEVICE_ID happens on every call, including
    // calls that fail.
    val deviceId = keyValueStorage.remove("DEVICE_ID", String::class)
    val pendingOrder = pendingOrderRepository.getStoredPendingOrder()

    return if (deviceId == null) {
      Result.failure(OrderException.StaleOrderException)
    } else if (guestModeRepository.isGuestModeEnabled()) {
      Result.failure(OrderException.StaleOrderException)
    } else if (pendingOrder == null) {
      Result.failure(OrderException.StaleOrderException)
    } else {
      val result = paymentStatusRepository.fetchPaymentMethods(deviceId)

      // Any network result other than Success fails with InvalidOrderException.
      when (result) {
        is NetworkResult.Success -> {
          // Only the first order is compared. A backend basket "b1" matching a stored pending
          // basket "b1" with no order id succeeds. An empty list, another basket or a stored order
          // id gives MissingOrderException.
          val orderDetails = result.value.firstOrNull()
          if (orderDetails != null &&
            orderDetails.basketId == pendingOrder.basketId &&
            pendingOrder.orderId == null
          ) {
            Result.success(orderDetails)
          } else {
            Result.failure(OrderException.MissingOrderException)
          }
        }
        else -> Result.failure(OrderException.InvalidOrderException)
      }
    }
  }
}
