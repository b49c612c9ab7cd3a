/*
 * Fetches order details, maps them onto the screen state, then updates polling and starts
 * observing status notifications. On failure it shows an error only when no content is on screen
 * yet.
 */
package io.renvanor.customer.feature.postorder.presentation

import androidx.compose.foundation.text.j2
import io.renvanor.customer.core.error.ErrorType
import io.renvanor.customer.feature.postorder.domain.OrderDomainModel
import io.renvanor.customer.feature.postorder.presentation.uistate.PostOrderUiState
import io.renvanor.network.model.Result
import kotlinx.coroutines.launch

internal suspend fun loadOrderDetailsCoroutine(
    viewModel: PostOrderViewModel,
    orderId: String,
) {
    when (val orderDetailsResponse = viewModel.orderDetailsRepository.getOrderDetails(orderId, false)) {
        is Result.Success ->
            {
                val orderDetails = orderDetailsResponse.value as OrderDomainModel
                // The mapper receives uiState's value from before this write, together with the
                // order's challenge details.
                viewModel.mutableUiState.value =
                    viewModel.uiStateMapper.toUiState(
                        orderDetails,
                        viewModel.uiState.value as PostOrderUiState,
                        orderDetails.challengeDetails,
                    )
                viewModel.updatePolling(viewModel.orderStatusProvider.statusUpdate(orderDetails))
                // launch returns at once, so this function finishes without waiting for the
                // observer, and each successful load starts another one.
                j2.n(viewModel).launch { ObserveOrderStatusNotifications(viewModel).run() }
            }
        is Result.Error.HttpFail -> {
            // Keeps already shown content instead of replacing it with an error
            if (viewModel.mutableUiState.value !is PostOrderUiState.Content) {
                viewModel.mutableUiState.value = PostOrderUiState.Error(ErrorType.NetworkError)
            }
        }
        // Same rule as the HTTP failure branch. For example, a failed refresh while Content is
        // shown keeps that content.
        Result.Error.UnknownError ->
            if (viewModel.mutableUiState.value !is PostOrderUiState.Content) {
                viewModel.mutableUiState.value = PostOrderUiState.Error(ErrorType.UnknownError)
            }
    }
}
