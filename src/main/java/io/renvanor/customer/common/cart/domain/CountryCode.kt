package io.renvanor.customer.common.cart.domain

/**
 * Store country codes as Store.country carries them: 8 is the US market, 1 Denmark.
 */
object CountryCode {
    const val DK = 1
    const val US = 8
}
