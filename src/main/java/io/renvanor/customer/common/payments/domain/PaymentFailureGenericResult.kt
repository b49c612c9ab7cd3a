/*
 * Serializable failure payload holding one required error string, kept intact by @Keep.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaymentFailureGenericResult(
  val error: String
)
