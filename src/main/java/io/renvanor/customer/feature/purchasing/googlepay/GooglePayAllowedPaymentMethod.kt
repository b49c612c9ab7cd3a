/*
 * Describes one Google Pay payment method, which is a card with default card parameters, so
 * callers supply only the tokenization specification.
 */
package io.renvanor.customer.feature.purchasing.googlepay

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GooglePayAllowedPaymentMethod(
    val type: String = "CARD",
    val parameters: GooglePayAllowedPaymentParams = GooglePayAllowedPaymentParams(),
    val tokenizationSpecification: GooglePayTokenizationSpec,
)
