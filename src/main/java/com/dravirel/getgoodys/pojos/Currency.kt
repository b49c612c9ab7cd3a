/*
 * Describes a currency, defaulting to an exchange rate of 1.0 with decimals shown.
 */
package com.dravirel.getgoodys.pojos

data class Currency(
        val name: String? = null,
        var iso: String? = null,
        val symbol: String? = null,
        val exchangeRate: Double = 1.0,
        val hideDecimals: Boolean = false
)
