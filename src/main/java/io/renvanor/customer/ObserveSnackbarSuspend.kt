/*
 * Turns the view model's force-logout channel into a flow and hands every value to a
 * SnackbarCollector.
 */
package io.renvanor.customer

import io.renvanor.customer.common.snackbar.SnackbarQueue
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun observeSnackbarSuspend(viewModel: CustomerViewModel, snackbar: SnackbarQueue) {
    viewModel.forceLogoutChannel.channel
        .receiveAsFlow()
        .collect(SnackbarCollector(viewModel, snackbar))
}
