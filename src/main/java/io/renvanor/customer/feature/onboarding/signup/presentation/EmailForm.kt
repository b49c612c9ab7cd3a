/*
 * Email field value, nullable integer error message and validity flag; defaults are null, null,
 * false.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.ui.text.input.TextFieldValue

data class EmailForm(
  val emailAddress: TextFieldValue? = null,
  val emailAddressErrorMessage: Int? = null,
  val isValid: Boolean = false,
)
