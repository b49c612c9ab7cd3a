package io.renvanor.customer.feature.seeall.presentation

import io.renvanor.customer.core.error.ErrorType
import io.renvanor.customer.feature.seeall.domain.SeeAllDomainEntity
import io.renvanor.customer.store.domain.StoreNotFoundException
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.update

/**
 * Loads the favorites and then the data for the current store.
 * On success the data is handed to the domain entity store, on failure an error state is shown.
 * If the store can't be found, a network error is shown.
 * @param fetchNetworkData the specific lambda to invoke depending on the seeall type
 */
internal fun SeeAllViewModel.loadData(
    fetchNetworkData: suspend (String) -> Result<SeeAllDomainEntity>
) = launch {
    // Only StoreNotFoundException is caught. Any other exception propagates out of this coroutine.
    try {
        /**
         * load favorites from favorite datastore before loading products from network
         */
        productActionProcessor.loadFavorites(
            storeProvider.currentStore().storeId
        )

        // The store id is read again here rather than reused from the favorites call.
        when (
            val result = fetchNetworkData(storeProvider.currentStore().storeId)
        ) {
            is Result.Success -> {
                // Success sets no state here. Only the domain entity store is updated.
                domainEntityStore.update(result.data)
            }

            is Result.Error.HttpFail -> {
                state.value = SeeAllState.Error(ErrorType.NetworkError)
            }

            is Result.Error.UnknownError -> {
                state.value = SeeAllState.Error(ErrorType.UnknownError)
            }
        }
    } catch (e: StoreNotFoundException) {
        // Either currentStore() call can throw, so failing to find the store while loading
        // favorites also ends here.
        state.update { SeeAllState.Error(ErrorType.NetworkError) }
    }
}
