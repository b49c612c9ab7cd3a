/*
 * Serializable wrapper carrying a payment's redirect data in a single required field.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaymentWithRedirect(
    val data: RedirectData,
)
