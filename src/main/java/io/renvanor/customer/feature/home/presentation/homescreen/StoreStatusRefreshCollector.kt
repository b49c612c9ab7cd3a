/*
 * Applies a closed store status to the home view model's shared state. If guest checks are enabled
 * and guest mode is off, it maps the closed status's temporary flag and opening time into a
 * StoreClosed content state. In every case it then reads the current profile and, if the screen
 * shows content, swaps the top bar greeting for a store-closed greeting with that customer's name
 * and address.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.common.storestatus.domain.StoreStatusResult
import io.renvanor.customer.feature.home.presentation.components.ContentState
import io.renvanor.customer.feature.home.presentation.models.Greeting
import kotlinx.coroutines.flow.update

private class StoreStatusRefreshCollector(
    private val viewModel: HomeScreenViewModel,
    private val storeStatus: StoreStatusResult,
) {

    suspend fun collect() {
        // Only update ContentState if guest check is not disabled
        if (!viewModel.isGuestCheckDisabled) {
            if (!viewModel.guestModeUseCase.isGuestModeEnabled()) {
                // update retries its lambda if the value changed concurrently, so this mapping may
                // run more than once.
                viewModel.storeStatusState.update {
                    val closedStatus = storeStatus as StoreStatusResult.Closed
                    val storeClosedViewState =
                        viewModel.storeStatusMapper.createViewState(
                            isTemporarilyClosed = closedStatus.isTemporarilyClosed,
                            openAt = closedStatus.openAt,
                        )
                    ContentState.StoreClosed(
                        storeClosedViewState = storeClosedViewState,
                    )
                }
            }
        }
        val currentProfile = viewModel.customerRepository.getCurrentProfile()
        // A missing profile gives a null name, and a missing address below becomes an empty
        // string.
        val customerName = currentProfile?.firstName
        // Only the Content state receives the greeting; any other state is returned as is.
        viewModel.uiState.update { currentState ->
            when (currentState) {
                is HomeScreenUiState.ScreenState.Content -> {
                    val homeTopBarUiState = Greeting.AddressedGreeting.StoreClosed(
                        customerName = customerName,
                        address = viewModel.customerAddress?.address.orEmpty(),
                    )
                    currentState.copy(
                        homeTopBarUiState = homeTopBarUiState,
                    )
                }

                else -> {
                    currentState
                }
            }
        }
    }
}
