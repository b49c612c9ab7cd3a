/*
 * Two optional merchant identifiers, each defaulting to null so serialized input may omit either.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaymentMethodConfiguration(
    val merchantId: String? = null,
    val gatewayMerchantId: String? = null,
)
