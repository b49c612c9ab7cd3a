/*
 * Builds a confirm callback that reports a copy of the current terms state, with its three
 * checkbox flags set from the passed State values.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.runtime.State

fun ConfirmDialogAction(
    onStateChange: (TermsAndConditionsState) -> Unit,
    state: TermsAndConditionsState,
    isPhoneValid: State<Boolean>,
    isLoading: State<Boolean>,
    isButtonEnabled: State<Boolean>
): () -> Unit {
    // Values are read only when the callback runs, so it reports the flags as they are at click
    // time.
    return {
        onStateChange(
            state.copy(
                termsChecked = isButtonEnabled.value,
                receiveNewsChecked = isLoading.value,
                contactAgreementChecked = isPhoneValid.value
            )
        )
    }
}
