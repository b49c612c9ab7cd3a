/*
 * Serializable item description with id, label, image URL and on-hand quantity, all required for
 * decoding.
 */
package io.renvanor.customer.common.payments.domain

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class OutOfStockItem(
    val id: String,
    val label: String,
    val imageUrl: String,
    val quantityOnHand: Int,
)
