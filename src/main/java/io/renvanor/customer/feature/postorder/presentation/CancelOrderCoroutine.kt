/*
 * Cancels an order through the repository and clears the loading flag in both outcomes. It sets
 * the dialog to LoadingDialog on success or ClosedDialog on error.
 */
package io.renvanor.customer.feature.postorder.presentation

import io.renvanor.customer.feature.postorder.presentation.uistate.DialogState
import io.renvanor.network.model.Result

internal suspend fun cancelOrderCoroutine(
    viewModel: PostOrderViewModel,
    orderId: String,
) {
    when (val response = viewModel.orderDetailsRepository.cancelOrder(orderId)) {
        is Result.Success ->
            {
                viewModel.setLoading(false)
                viewModel.setDialogState(DialogState.LoadingDialog)
            }
        is Result.Error -> {
            viewModel.setLoading(false)
            viewModel.setDialogState(DialogState.ClosedDialog)
        }
    }
}
