/*
 * Sets which card authentication methods and card networks Google Pay may offer; by default it
 * accepts both listed authentication methods and seven card networks.
 */
package io.renvanor.customer.feature.purchasing.googlepay

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GooglePayAllowedPaymentParams(
    val allowedAuthMethods: List<String> = listOf(
        "PAN_ONLY",
        "CRYPTOGRAM_3DS",
    ),
    val allowedCardNetworks: List<String> = listOf(
        "AMEX",
        "DISCOVER",
        "INTERAC",
        "JCB",
        "MASTERCARD",
        "MIR",
        "VISA",
    ),
)
