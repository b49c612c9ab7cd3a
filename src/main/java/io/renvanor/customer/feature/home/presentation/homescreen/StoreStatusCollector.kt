/*
 * Applies an opened-store status to the view model's state. It resets the content state to Empty,
 * loads the current profile's first name, then rebuilds the top-bar greeting from that name, the
 * address line and a delivery label. Only a Content screen state is changed; any other state is
 * kept as it is.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import com.dravirel.getgoodys.R
import io.renvanor.customer.common.storestatus.domain.StoreStatusResult
import io.renvanor.customer.feature.home.presentation.components.ContentState
import io.renvanor.customer.feature.home.presentation.models.Greeting
import kotlinx.coroutines.flow.update

internal suspend fun HomeScreenViewModel.storeStatusCollector(status: StoreStatusResult.Opened) {
    contentStateFlow.update {
        ContentState.Empty
    }
    // This suspends for the profile lookup; with no profile, the username is null.
    val firstName = customerRepository.getCurrentProfile()?.firstName

    homeStateFlow.update { state ->
        when (state) {
            is HomeScreenUiState.ScreenState.Content ->
                state.copy(
                    homeTopBarUiState = Greeting.AddressedGreeting.StoreOpened(
                        username = firstName,
                        address = addressValue?.addressLine.orEmpty(),
                        // Without an estimate text, the promise time in minutes is shown instead
                        farmLabel = when {
                            // For example, an empty estimate with a 25-minute promise time formats
                            // 25 into the estimate string, and with neither the label is empty.
                            status.deliveryEstimate.isNotEmpty() -> status.deliveryEstimate
                            else -> status.promiseTime?.let { promiseTime ->
                                resourceProvider.resources.getString(
                                    R.string.home_header_delivery_estimate_text,
                                    promiseTime.inWholeMinutes
                                )
                            } ?: ""
                        }
                    )
                )
            else -> state
        }
    }
}
