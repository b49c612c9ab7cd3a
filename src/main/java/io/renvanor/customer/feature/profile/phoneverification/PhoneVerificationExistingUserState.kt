/*
 * Holds the immutable screen state, which the view model replaces through copy. A null
 * verificationCodeErrorMessage means no error. Otherwise it holds an Int passed on as
 * codeErrorResID.
 */
package io.renvanor.customer.feature.profile.phoneverification

import androidx.compose.ui.text.input.TextFieldValue

import io.renvanor.customer.feature.onboarding.common.presentation.OnboardingEffect

data class PhoneVerificationExistingUserState(
    val phoneNumber: String = "",
    val verificationCode: TextFieldValue = TextFieldValue(""),
    val verificationCodeErrorMessage: Int? = null,
    val displayLoadingSpinner: Boolean = false,
    val dialogState: OnboardingEffect = OnboardingEffect.Dismissed
)
