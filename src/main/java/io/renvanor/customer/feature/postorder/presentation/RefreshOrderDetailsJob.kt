/*
 * Fetches the order for the cached order id from the repository. On a Result.Success it rebuilds
 * uiState through the mapper and reports the new status. Any other result leaves the state
 * untouched.
 */
package io.renvanor.customer.feature.postorder.presentation

import io.renvanor.customer.feature.postorder.domain.Order
import io.renvanor.customer.feature.postorder.domain.model.OrderDetailCacheData
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderUiContent
import io.renvanor.network.model.Result

class RefreshOrderDetailsJob(
    private val viewModel: PostOrderViewModel,
    private val cacheData: OrderDetailCacheData
) {
    suspend fun run() {
        val result = viewModel.repository.fetchOrderDetails(cacheData.orderId)
        if (result is Result.Success) {
            val orderDetails = result.value as Order
            // The current screenState is cast to PostOrderUiContent. If it holds any other type,
            // the cast throws ClassCastException before uiState changes.
            viewModel.uiState.value = viewModel.mapper.toUiState(
                orderDetails,
                viewModel.screenState.value as PostOrderUiContent,
                orderDetails.challengeDetails
            )
            // Runs only after uiState has been replaced, so the status update is reported after
            // the new state is already stored.
            viewModel.onOrderStatusUpdated(orderDetails.status)
        }
    }
}
