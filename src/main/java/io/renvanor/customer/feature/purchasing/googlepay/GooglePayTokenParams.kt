/*
 * Tokenization parameters defaulting to gateway adyen; callers must give only the merchant ID.
 */
package io.renvanor.customer.feature.purchasing.googlepay

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class GooglePayTokenParams(
    val gateway: String = "adyen",
    val gatewayMerchantId: String
)
