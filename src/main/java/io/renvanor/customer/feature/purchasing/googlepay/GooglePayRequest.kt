/*
 * Serializable Google Pay request body defaulting to API version 2.0; callers supply allowed
 * payment methods and transaction info.
 */
package io.renvanor.customer.feature.purchasing.googlepay

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GooglePayRequest(
    val apiVersion: Int = 2,
    val apiVersionMinor: Int = 0,
    val allowedPaymentMethods: List<GooglePayAllowedPaymentMethod>,
    val transactionInfo: GooglePayTransactionInfo
)
