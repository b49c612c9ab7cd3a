/*
 * Signup email step state: an optional user first name and an optional EmailForm, both null by
 * default.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

data class EmailFormState(
    val userFirstName: String? = null,
    val emailForm: EmailForm? = null,
)
