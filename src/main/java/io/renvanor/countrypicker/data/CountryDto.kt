/*
 * Serializable record of one country's flag, country code and dialing prefix.
 */
package io.renvanor.countrypicker.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
internal data class CountryDto(
    val flag: String,
    val countryCode: String,
    val dialingPrefix: String,
)
