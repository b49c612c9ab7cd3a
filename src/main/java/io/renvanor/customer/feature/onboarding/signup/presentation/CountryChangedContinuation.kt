/*
 * Swaps the selected country inside the signup phone form held by the view model. If a check on
 * the already entered number's text passes, it then re-runs phone verification and the validity
 * refresh.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import io.renvanor.countrypicker.domain.Country

internal class CountryChangedContinuation(
    private val signupViewModel: SignupViewModel,
    private val country: Country,
) {
    fun run() {
        // Does nothing unless the signup screen is in Content state. `state` keeps the pre-update
        // snapshot, but the copy below leaves its phone number unchanged.
        val state = signupViewModel.signupState.value as? SignupState.Content ?: return
        signupViewModel.signupState.value = state.copy(
            phoneNumberFormState = state.phoneNumberFormState.copy(
                phoneNumberForm = state.phoneNumberFormState.phoneNumberForm.copy(country = country)
            )
        )

        if (com.google.android.gms.common.wrappers.a.T(state.phoneNumberFormState.phoneNumberForm.phoneNumber?.text)) {
            signupViewModel.verifyPhoneNumber(state.phoneNumberFormState.phoneNumberForm.phoneNumber)
            signupViewModel.refreshValidity()
        }
    }

}
