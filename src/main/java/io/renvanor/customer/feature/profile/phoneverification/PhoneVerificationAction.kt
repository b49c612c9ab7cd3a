/*
 * PhoneVerificationExistingUserViewModel.onAction takes these inputs. Each is a singleton or a
 * small data class carrying the value its step needs.
 */
package io.renvanor.customer.feature.profile.phoneverification

import android.app.Activity
import androidx.compose.ui.text.input.TextFieldValue
import io.renvanor.customer.feature.onboarding.common.presentation.OnboardingEvent

/**
 * What the existing-user phone verification screen asks of
 * [PhoneVerificationExistingUserViewModel.onAction]; SnackbarEvent carries a dialog's choice.
 */
sealed interface PhoneVerificationAction {
    data class PhoneNumberEntered(val phoneNumber: String) : PhoneVerificationAction
    data class SendVerificationCode(val activity: Activity) : PhoneVerificationAction
    /**
     * TextFieldValue keeps the selection along with the text, not a plain string.
     */
    data class CodeChanged(val code: TextFieldValue) : PhoneVerificationAction
    object SubmitCode : PhoneVerificationAction
    object DismissAction : PhoneVerificationAction
    /**
     * The dialog choice comes in as the onboarding event itself, with no separate set of choices
     * here.
     */
    data class SnackbarEvent(val event: OnboardingEvent) : PhoneVerificationAction
}
