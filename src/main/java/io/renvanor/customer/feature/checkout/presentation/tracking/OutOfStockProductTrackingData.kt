/*
 * Serializable tracking fields for an out-of-stock product.
 */
package io.renvanor.customer.feature.checkout.presentation.tracking

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class OutOfStockProductTrackingData(
    @Required val available: Boolean = false,
    val id: String,
    val position: Int,
    val price: String,
)
