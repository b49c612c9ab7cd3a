/*
 * Serializable payment flag recording whether the order is the first one, required when decoding.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PaymentData(
    val isFirstOrder: Boolean,
)
