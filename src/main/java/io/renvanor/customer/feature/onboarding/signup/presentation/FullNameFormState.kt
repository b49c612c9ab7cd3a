/*
 * Holds the full-name form; with no argument it starts from a default FullNameForm.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

data class FullNameFormState(
    val fullNameForm: FullNameForm = FullNameForm(),
)
