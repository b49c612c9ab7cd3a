/*
 * Signup state is either Initial, carrying no data, or Content, which bundles the start route, the
 * three form states and a flag for the reset-data consent dialog.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import io.renvanor.customer.feature.onboarding.common.presentation.PhoneNumberFormState
import io.renvanor.customer.navigation.Route

sealed class SignupState {
  object Initial : SignupState()

  data class Content(
    val startDestination: Route,
    val phoneNumberFormState: PhoneNumberFormState,
    val fullNameFormState: FullNameFormState,
    val emailFormState: EmailFormState,
    val showResetDataConsentDialog: Boolean,
  ) : SignupState()
}
