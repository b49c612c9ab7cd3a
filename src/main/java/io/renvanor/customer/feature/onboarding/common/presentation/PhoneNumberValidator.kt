/*
 * Checks phone input and returns a string resource id for the error, or null when the input is
 * valid. validateDigits only checks that the local part is made of digits. validatePhoneNumber
 * joins the country code and number and asks libphonenumber whether the result is a valid number.
 */
package io.renvanor.customer.feature.onboarding.common.presentation

import com.dravirel.getgoodys.R
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import timber.log.Timber

/** The name the welcome and sign-up view models use for [PhoneNumberValidator]. */
typealias PhoneValidator = PhoneNumberValidator

class PhoneNumberValidator(
    val phoneNumberUtil: PhoneNumberUtil
) {

    companion object {
        @JvmStatic
        fun validateDigits(countryCode: String?, phoneNumber: String?): Int? {
            val phoneNumberCheck = R.string.common_error_invalid_phone_number
            if (countryCode == null || phoneNumber == null)
                return phoneNumberCheck

            // The empty check is needed because all returns true for an empty string; "12a" and ""
            // both give the error.
            return if (phoneNumber.all { Character.isDigit(it) }.not() || phoneNumber.isEmpty())
                phoneNumberCheck
            else null
        }
    }

    fun validatePhoneNumber(countryCode: String?, phoneNumber: String?): Int? {
        val phoneNumberCheck = R.string.common_error_invalid_phone_number
        if (countryCode == null || phoneNumber == null)
            return phoneNumberCheck

        val phone = countryCode + phoneNumber
        return try {
            // With no default region, parsing succeeds only when the joined string carries its own
            // country prefix, such as a leading plus; otherwise NumberParseException is thrown.
            val number = phoneNumberUtil.parse(phone, null)
            val canonicalNumber = phoneNumberUtil.isValidNumber(number)
            when (canonicalNumber) {
                true -> null
                false -> phoneNumberCheck
            }
        } catch (exception: NumberParseException) {
            Timber.d("Error formatting phone number", emptyArray<Any>(), exception)
            phoneNumberCheck
        }
    }
}
