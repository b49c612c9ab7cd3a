package io.renvanor.common.formatter

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import timber.log.Timber

/** The name the welcome and phone-verification view models use for [PhoneNumberParser]. */
typealias PhoneNumberFormatter = PhoneNumberParser

class PhoneNumberParser(internal val phoneUtil: PhoneNumberUtil) {

  /**
   * Returns null instead of throwing when the input cannot be parsed, so callers must handle null.
   */
  fun parsePhoneNumber(phoneNumberWithCountryCode: String): PhoneNumber? {
    val internationalPhoneNumber: PhoneNumber?
    try {
      // Only NumberParseException is caught. Any other exception from parse reaches the caller.
      val phoneNumber = phoneUtil.parse(phoneNumberWithCountryCode, null)
      internationalPhoneNumber =
          PhoneNumber(
              countryDialingPrefix = phoneNumber.countryCode,
              nationalNumber = phoneNumber.nationalNumber.toString(),
          )
    } catch (e: NumberParseException) {
      Timber.d(e, "Error getting country code and national number")
      return null
    }
    return internationalPhoneNumber
  }
}
