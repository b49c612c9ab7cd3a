package io.renvanor.customer.feature.onboarding.welcome.presentation

import io.renvanor.customer.feature.onboarding.common.presentation.PhoneNumberFormState

/**
 * Models a snapshot of user input and state data.
 */
public data class WelcomeViewState(
    val phoneNumberFormState: PhoneNumberFormState = PhoneNumberFormState(),
    val signInWithGoogle: Boolean = false,
    val isFullScreenLoading: Boolean = false,
    val guestModeAvailable: Boolean = false,
    val retryRequested: Boolean = false,
)
