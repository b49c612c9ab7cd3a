/*
 * Serializable payment method details; no field has a default, so decoding fails if any field is
 * missing.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GooglePayMethodData(
    val description: String,
    val tokenizationData: GooglePayToken,
    val type: String,
    val info: GooglePayCardInfo,
)
