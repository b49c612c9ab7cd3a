/*
 * Handles a call-rider request. It reads cached order details, tracks the click, and asks the
 * repository for a rider proxy number. It then passes either a CallRiderEffect or a service error
 * to effects.x, and every handled path clears the calling-rider flag through
 * setCallingRider(false).
 */
package io.renvanor.customer.feature.postorder.presentation

import io.renvanor.customer.feature.postorder.domain.RiderProxyNumberDomainModel
import io.renvanor.customer.feature.postorder.domain.model.OrderDetailCacheException
import io.renvanor.customer.feature.postorder.presentation.tracking.CallRiderButtonClicked
import io.renvanor.network.model.Result
import timber.log.Timber

internal suspend fun callRiderCoroutine(viewModel: PostOrderViewModel) {
    try {
        // An OrderDetailCacheException from here skips both tracking and the repository call, and
        // lands in the catch below.
        val orderDetailCacheResp = viewModel.getOrderDetailCacheData()
        viewModel.pookieHolder.pookie.track(
            CallRiderButtonClicked(
                customerId = orderDetailCacheResp.customerId,
                orderId = orderDetailCacheResp.orderId,
            ),
        )
        when (
            val response = viewModel.postOrderRepository.callRider(
                orderDetailCacheResp.orderId,
            )
        ) {
            is Result.Success -> {
                val registeredNumber = (response.value as RiderProxyNumberDomainModel).riderProxyNumber
                // A successful response without a number is still reported as a service error.
                if (registeredNumber != null) {
                    viewModel.effects.x(CallRiderEffect(registeredNumber))
                } else {
                    viewModel.effects.x(PostOrderState.Error.ServiceError)
                }
                viewModel.setCallingRider(false)
            }
            is Result.Error -> {
                viewModel.setCallingRider(false)
                viewModel.effects.x(PostOrderState.Error.ServiceError)
            }
        }
    } catch (e: OrderDetailCacheException) {
        Timber.d(e, "error while calling the rider")
        // Only this exception type is caught here; any other exception propagates to the caller.
        viewModel.setCallingRider(false)
        viewModel.effects.x(PostOrderState.Error.ServiceError)
    }
}
