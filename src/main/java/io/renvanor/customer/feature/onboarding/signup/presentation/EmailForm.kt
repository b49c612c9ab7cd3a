package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.ui.text.input.w

/**
 * Defaults describe an empty form: no address, no error, not valid.
 */
data class EmailForm(
  val emailAddress: w? = null,
  val emailAddressErrorMessage: Int? = null,
  val isValid: Boolean = false,
)
