/*
 * Serializable pair of a token string and its type, nested inside GooglePayMethodData.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class GooglePayToken(
    val type: String,
    val token: String,
)
