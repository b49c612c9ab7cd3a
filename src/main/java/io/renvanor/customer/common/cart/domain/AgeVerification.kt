/*
 * Maps a store's country to a minimum age, and holds an atomic one-way flag that records that the
 * customer confirmed their age.
 */
package io.renvanor.customer.common.cart.domain

import java.util.concurrent.atomic.AtomicBoolean

class AgeVerification {
    companion object {
        /**
         * Only CountryCode.US gets the 21 limit, and every other country code falls back to 18.
         */
        fun restrictionForCountry(storeCountry: Int): AgeRestriction = when {
            storeCountry == CountryCode.US -> AgeRestriction.REQUIRES_21
            else -> AgeRestriction.REQUIRES_18
        }
    }

    /**
     * Starts false, and markVerified, confirm and track all set it to true, but nothing in this
     * class sets it back.
     */
    var verified = AtomicBoolean(false)

    fun markVerified() {
        verified.set(true)
    }

    fun isVerified(): Boolean = verified.get()

    fun confirm() = markVerified()

    // The banner screen's name for the confirmation (its view model's legalAgeTracker).
    fun track() = markVerified()
}
