package com.braze

/**
 * We failed to set the desired country
 */
internal class CountryFailedMessage(private val country: String?) : Function0<String> {
    /**
     * The raw country is included, printing "null" when none was given.
     */
    override operator fun invoke() = "Failed to set country to: $country"
}
