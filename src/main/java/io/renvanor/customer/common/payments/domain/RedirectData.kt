/*
 * Pairs a payment result code with an Action as a serializable value.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RedirectData(
    val resultCode: String,
    val action: Action
)
