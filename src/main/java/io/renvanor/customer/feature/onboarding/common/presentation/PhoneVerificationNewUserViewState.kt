/*
 * Holds the verification screen state. By default it shows "-" as the number, with no code, no
 * error id, no loading and a dismissed dialog.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import androidx.compose.ui.text.input.TextFieldValue

data class PhoneVerificationNewUserViewState(
    val phoneNumber: String = "-",
    val verificationCode: TextFieldValue? = null,
    val verificationCodeErrorMessage: Int? = null,
    val isLoading: Boolean = false,
    val dialogState: OnboardingEffect = OnboardingEffect.Dismissed
)
