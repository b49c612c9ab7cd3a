/*
 * Holds first and last name field values, each with an optional Int error, plus a validity flag
 * that defaults to false.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.ui.text.input.TextFieldValue

data class FullNameForm(
    val firstName: TextFieldValue? = null,
    val firstNameErrorMessage: Int? = null,
    val lastName: TextFieldValue? = null,
    val lastNameErrorMessage: Int? = null,
    val isValid: Boolean = false,
)
