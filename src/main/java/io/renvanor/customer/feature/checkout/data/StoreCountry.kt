package io.renvanor.customer.feature.checkout.data

import com.adyen.checkout.card.cardMappingValues

/**
 * The store countries, an enum that R8 unboxed to the codes of CardMappingsKt (a store's
 * `country`); `getCountryCode()` gives a code's ISO code.
 */
internal object StoreCountry {
    fun values(): IntArray = cardMappingValues()
}
