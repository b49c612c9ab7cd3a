package io.renvanor.customer.feature.deliveryfees

import io.renvanor.customer.feature.deliveryfees.presentation.DeliveryFeesBottomSheetState
import io.renvanor.network.model.Result

/**
 * Shows loading, then the fees of the current store. Without a current store, or when the
 * request fails, the sheet shows its error.
 */
internal suspend fun FetchDeliveryFees(viewModel: DeliveryFeesViewModel) = with(viewModel) {
    mutableState.value = mutableState.value.copy(isLoading = true)
    val result = storeRepository.getCurrentStore()?.let { feesRepository.fetchDeliveryFees(it.id) }
    mutableState.value = if (result is Result.Success) {
        DeliveryFeesBottomSheetState(fees = result.value, isLoading = false)
    } else {
        mutableState.value.copy(isLoading = false, isError = true)
    }
}
