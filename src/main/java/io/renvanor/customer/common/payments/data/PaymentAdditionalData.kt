/*
 * Carries issuer, token and card id for a payment; any of them may be null.
 */
package io.renvanor.customer.common.payments.data

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PaymentAdditionalData(
    val issuer: String?,
    val token: String?,
    val creditCardId: String?
)
