package io.renvanor.customer.feature.onboarding.address.sharelocation.presentation

/**
 * Defaults to false, so the reset-data consent dialog is hidden until the view model sets it.
 */
data class ShareLocationViewState(
    val showResetDataConsentDialog: Boolean = false,
)

/** The share-location view model's name for [ShareLocationViewState]. */
typealias ShareLocationState = ShareLocationViewState
