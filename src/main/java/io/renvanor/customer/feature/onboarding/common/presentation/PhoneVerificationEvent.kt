/*
 * Sealed events for the phone verification screen. Initialize passes the number and the source
 * screen, and CodeChanged carries the whole TextFieldValue, text and selection. DialogAction wraps
 * an OnboardingEvent, the same type EventEffect carries.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import androidx.compose.ui.text.input.TextFieldValue

sealed class PhoneVerificationEvent {
    data class Initialize(
        val phoneNumber: String,
        val sourceScreen: String
    ) : PhoneVerificationEvent()

    data class CodeChanged(val code: TextFieldValue) : PhoneVerificationEvent()

    object ResendRequested : PhoneVerificationEvent()

    object SubmitRequested : PhoneVerificationEvent()

    data class DialogAction(val dialogAction: OnboardingEvent) : PhoneVerificationEvent()

    object BackRequested : PhoneVerificationEvent()

    object CloseRequested : PhoneVerificationEvent()
}
