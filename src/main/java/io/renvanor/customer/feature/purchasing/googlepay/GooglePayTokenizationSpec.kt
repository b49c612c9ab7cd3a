/*
 * Tokenization spec pairing a type, defaulting to PAYMENT_GATEWAY, with its gateway parameters.
 */
package io.renvanor.customer.feature.purchasing.googlepay

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GooglePayTokenizationSpec(
    val type: String = "PAYMENT_GATEWAY",
    val parameters: GooglePayTokenParams
)
