package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.feature.home.presentation.models.HomeScreenContent

/**
 * The home view model's screen state.
 */
sealed interface HomeScreenState {
    sealed interface Content : HomeScreenState {
        data class Available(val content: HomeScreenContent) : Content
        data class OutOfDeliveryArea(val addressInfo: HomeScreenContent.OutOfDeliveryArea.AddressInfo) : Content
    }

    object Error : HomeScreenState

    object NoNetwork : HomeScreenState
}
