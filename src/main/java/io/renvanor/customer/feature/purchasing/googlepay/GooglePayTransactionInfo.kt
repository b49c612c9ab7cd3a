/*
 * Holds the transaction fields of a payment request as a serializable value, with the price status
 * defaulting to FINAL.
 */
package io.renvanor.customer.feature.purchasing.googlepay

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GooglePayTransactionInfo(
    val totalPriceStatus: String = "FINAL",
    val totalPrice: String,
    val currencyCode: String,
    val countryCode: String,
)
