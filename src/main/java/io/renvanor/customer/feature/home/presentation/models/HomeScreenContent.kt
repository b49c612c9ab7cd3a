package io.renvanor.customer.feature.home.presentation.models

/**
 * What the home screen shows under its state: a welcome with the user's first name, or the
 * out-of-delivery-area notice.
 */
sealed interface HomeScreenContent {
    data class Welcome(val firstName: String?) : HomeScreenContent

    sealed interface OutOfDeliveryArea : HomeScreenContent {
        data class AddressInfo(val firstName: String?, val addressLine: String) : OutOfDeliveryArea
    }
}
