/*
 * Reloads home content whenever the default address changes.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun HomeScreenViewModel.subscribeToDefaultAddress() {
    // Nulls and repeats of the last address are dropped, so resetStates and loadContent run only
    // on a real change.
    customerRepository.mappedAddressFlow()
        .filterNotNull()
        .distinctUntilChanged()
        .collect { address ->
            defaultAddress = address
            resetStates()
            loadContent()
        }
}
