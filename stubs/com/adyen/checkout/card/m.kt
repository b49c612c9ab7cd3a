// Stand-in for com.adyen.checkout.card.m, an R8-merged class of outlined helpers; here only the helper
// helpers that R8 moved into it (the null checks of two required fields of an Apollo response adapter,
// and the store-country enum that R8 unboxed to the codes 1..8 of CardMappingsKt).
package com.adyen.checkout.card

object m {
    @JvmStatic
    fun e(first: Boolean?, second: Any?): Boolean {
        checkNotNull(first)
        checkNotNull(second)
        return first
    }

    @JvmStatic
    fun _values(): IntArray = cardMappingValues()

    /** The country's two-letter ISO code. */
    @JvmStatic
    fun b(country: Int): String = country.getCountryCode()
}
