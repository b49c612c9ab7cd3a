/*
 * Sealed effects for onboarding screens: a dismissal, a resend-code dialog for a phone number, and
 * a phone-already-exists dialog that holds a credential. Each EventEffect carries its own
 * OnboardingEvent, and every one of them also exposes Back as its back event.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import com.google.firebase.auth.AuthCredential

sealed class OnboardingEffect {
    abstract class EventEffect(val event: OnboardingEvent) : OnboardingEffect() {
        val back: OnboardingEvent = OnboardingEvent.Back

        data class LoginWithAuthCredentialError(val authCredential: AuthCredential) :
            EventEffect(event = OnboardingEvent.OnboardUser(authCredential))

        object CloseDialog : EventEffect(event = OnboardingEvent.Close)

        object ResendDialog : EventEffect(event = OnboardingEvent.Resend)

        object VerifyDialog : EventEffect(event = OnboardingEvent.Verify)
    }

    object Dismissed : OnboardingEffect()

    data class DisplayResendCodeDialog(val phoneNumber: String) : OnboardingEffect()

    data class PhoneAlreadyExistsDialog(val authCredential: AuthCredential) : OnboardingEffect()

}
