/*
 * Defines the onboarding actions a screen can send: four singletons without data and one event
 * carrying a Firebase auth credential.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import com.google.firebase.auth.AuthCredential

sealed interface OnboardingEvent {
    object Verify : OnboardingEvent
    object Back : OnboardingEvent
    object Close : OnboardingEvent
    object Resend : OnboardingEvent
    /**
     * Only this event carries a payload, the credential used to onboard the user.
     */
    data class OnboardUser(val authCredential: AuthCredential) : OnboardingEvent
}
