/*
 * Collects the store-status flow for as long as the caller's coroutine runs, reacting to every
 * emitted result.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import androidx.lifecycle.viewModelScope
import io.renvanor.customer.common.storestatus.domain.StoreStatusResult
import kotlinx.coroutines.launch
import timber.log.Timber

internal suspend fun HomeScreenViewModel.refreshStoreStatus() {
    storeStatusUseCase.fetch().collect { status ->
        when (status) {
            is StoreStatusResult.Open -> {
                isStoreClosed = false
                // Handlers run in new coroutines on the default dispatcher, so collection keeps
                // going while they work; a Failed result is only logged.
                viewModelScope.launch(dispatcherProvider.default) {
                    onStoreOpen(status)
                }
            }
            is StoreStatusResult.Closed -> {
                viewModelScope.launch(dispatcherProvider.default) {
                    onStoreClosed(status)
                }
            }
            is StoreStatusResult.Failed -> Timber.e("Unable to check Store status")
        }
    }
}
