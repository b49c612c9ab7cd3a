/*
 * Serializable payment outcome pairing the purchase order with a required string payload.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaymentSuccessResult(
    val purchaseOrder: OrderDetails,
    val data: String,
)
