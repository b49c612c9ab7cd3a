/*
 * Holds a parsed phone number's country dialing prefix and national number digits.
 */
package io.renvanor.common.formatter

data class PhoneNumber(
    val countryDialingPrefix: Int,
    val nationalNumber: String,
)
