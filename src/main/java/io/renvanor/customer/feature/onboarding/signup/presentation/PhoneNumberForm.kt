package io.renvanor.customer.feature.onboarding.signup.presentation

import androidx.compose.ui.text.input.TextFieldValue
import io.renvanor.countrypicker.domain.Country
import timber.log.Timber

/**
 * The phone number for the user
 */
data class PhoneNumberForm(
    val country: Country = DefaultCountry.Germany,
    val phoneNumber: TextFieldValue? = null,
    val phoneNumberErrorMessage: Int? = null,
    val isValid: Boolean = false,
) {
    // Gets the full phone number with the prefix
    fun getFullPhoneNumber(): String? {
        // The prefix and typed text are joined with nothing between them, e.g. "+49" plus
        // "15112345678" gives "+4915112345678".
        val fullPhoneNumber = phoneNumber?.let {
            country.dialingPrefix.plus(it.text)
        }
        // Null only when phoneNumber is null. Empty text still returns the bare prefix.
        if (fullPhoneNumber == null) {
            Timber.e("Phone number is null")
        }
        return fullPhoneNumber
    }
}
