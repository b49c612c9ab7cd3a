/*
 * Pairs an amount with its currency; the amount can be changed, but the currency cannot.
 */
package com.dravirel.getgoodys.pojos

data class Price(
    var price: Double,
    val currency: Currency
)
