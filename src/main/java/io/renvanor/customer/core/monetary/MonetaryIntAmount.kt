/*
 * A whole-number amount held as a BigInteger, alongside an Int form and ready display text.
 */
package io.renvanor.customer.core.monetary

import java.math.BigInteger

data class MonetaryIntAmount(
    val currencyCode: String,
    val value: BigInteger,
    val unsafeValue: Int,
    val formatted: String,
)
