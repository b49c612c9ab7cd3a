/*
 * Serializable failure payload holding a refusal reason and its code, both required strings.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaymentFailureAdyenDataResult(
  val refusalReason: String,
  val refusalReasonCode: String
)
