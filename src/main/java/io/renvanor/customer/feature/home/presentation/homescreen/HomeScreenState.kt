package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.feature.home.presentation.models.Greeting
import io.renvanor.customer.feature.home.presentation.models.HomeScreenContent

/**
 * The home view model's screen state; screenState is what the home screen shows for it.
 */
sealed interface HomeScreenState {
    val screenState: HomeScreenUiState

    sealed interface Content : HomeScreenState {
        /**
         * Loading under the greeting until the view model adds the home data's sections.
         */
        data class Available(
            val content: HomeScreenContent,
            override val screenState: HomeScreenUiState =
                HomeScreenUiState.ScreenState.Loading(Greeting.Loading((content as? HomeScreenContent.Welcome)?.firstName)),
        ) : Content

        data class OutOfDeliveryArea(val addressInfo: HomeScreenContent.OutOfDeliveryArea.AddressInfo) : Content {
            override val screenState: HomeScreenUiState
                get() = HomeScreenUiState.ScreenState.NotInDeliveryArea(
                    Greeting.AddressedGreeting.NotInDeliveryArea(addressInfo.firstName, addressInfo.addressLine),
                )
        }
    }

    /**
     * Shown as the unknown-error dialog.
     */
    object Error : HomeScreenState {
        override val screenState: HomeScreenUiState get() = HomeScreenUiState.Idle
    }

    /**
     * Shown as the network error dialog.
     */
    object NoNetwork : HomeScreenState {
        override val screenState: HomeScreenUiState get() = HomeScreenUiState.Hidden
    }
}
