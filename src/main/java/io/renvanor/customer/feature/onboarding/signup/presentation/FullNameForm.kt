package io.renvanor.customer.feature.onboarding.signup.presentation

/**
 * Error messages default to null and isValid to false, so a default form never counts as valid.
 */
data class FullNameForm(
    val firstName: androidx.compose.ui.text.input.w? = null,
    val firstNameErrorMessage: Int? = null,
    val lastName: androidx.compose.ui.text.input.w? = null,
    val lastNameErrorMessage: Int? = null,
    val isValid: Boolean = false,
)
