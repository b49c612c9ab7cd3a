/*
 * Holds one country's display name, flag, ISO code and dialing prefix.
 */
package io.renvanor.countrypicker.domain

data class Country(
    val displayName: String,
    val flag: String,
    val isoCode: String,
    val dialingPrefix: String
)
