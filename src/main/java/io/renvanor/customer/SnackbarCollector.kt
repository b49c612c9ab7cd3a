package io.renvanor.customer

import io.renvanor.customer.common.snackbar.SnackbarQueue
import io.renvanor.customer.core.snackbar.SnackbarEvent
import kotlinx.coroutines.flow.FlowCollector

internal class SnackbarCollector(
    private val viewModel: CustomerViewModel,
    private val snackbar: SnackbarQueue
) : FlowCollector<Boolean> {
    // Logs out, optionally shows a snackbar, then signals that the view state is ready
    override suspend fun emit(value: Boolean) {
        viewModel.logOutUseCase.logout()
        if (value) {
            snackbar.send(SnackbarEvent.Loading)
        }
        // trySend never suspends; if actionChannel cannot take the event right now, the event is
        // dropped rather than waited for.
        viewModel.actionChannel.trySend(UiEvent.ViewStateEvent.ViewStateReady)
    }
}
