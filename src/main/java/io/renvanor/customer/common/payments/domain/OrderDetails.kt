/*
 * Serializable order record where orderId and paymentMethod are required and basketId may be
 * omitted.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class OrderDetails(
    val orderId: String,
    val basketId: String = "",
    val paymentMethod: String,
)
