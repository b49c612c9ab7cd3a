package io.renvanor.customer.feature.profile.phoneverification

/**
 * One-shot navigation of the existing-user phone verification screen.
 */
sealed interface PhoneVerificationExistingUserEvent {
    object NavigateBack : PhoneVerificationExistingUserEvent
    object NavigateToNextDestination : PhoneVerificationExistingUserEvent
}
