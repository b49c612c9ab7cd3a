/*
 * Serializable wrapper whose only field holds the Google Pay payment method details.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GooglePayData(
    val paymentMethodData: GooglePayMethodData
)
