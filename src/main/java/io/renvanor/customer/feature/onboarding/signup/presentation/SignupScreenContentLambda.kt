/*
 * Composable that passes the phone number form state, retry callback and event handler straight to
 * PhoneNumberContent, adding no logic of its own.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.runtime.Composable
import io.renvanor.customer.feature.onboarding.common.presentation.PhoneNumberFormState

@Composable
internal fun SignupScreenContentLambda(
    phoneNumberFormState: PhoneNumberFormState,
    onRetry: () -> Unit,
    onEvent: (SignupAction.PhoneNumberAction) -> Unit
) {
    PhoneNumberContent(phoneNumberFormState, onRetry, onEvent)
}
