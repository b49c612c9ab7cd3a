/*
 * Copies each force-update flag into the view model's state while keeping its current loading
 * flag.
 */
package io.renvanor.customer

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateStateCollector(
    private val viewModel: CustomerViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Only isLoading is carried over from the old state.
        viewModel.mutableViewState.value = CustomerViewState(
            isLoading = viewModel.mutableViewState.value.isLoading,
            showForceUpdateDialog = value
        )
    }

}
