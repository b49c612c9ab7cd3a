/*
 * Serializable failure payload listing missing items as OutOfStockItem entries; the list may be
 * empty.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PaymentFailureOutOfStockResult(
  val missingItems: List<OutOfStockItem>
)
