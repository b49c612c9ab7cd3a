/*
 * Money held as an exact BigDecimal, alongside a Double form and ready display text.
 */
package io.renvanor.customer.core.monetary

import java.math.BigDecimal

data class MonetaryAmount(
    val currencyCode: String,
    val value: BigDecimal,
    val unsafeValue: Double,
    val formatted: String,
)
