/*
 * Serializable per-product record that ProductTrackingEncoder writes into a JSON array for
 * tracking.
 */
package io.renvanor.customer.tracking

import kotlinx.serialization.Serializable

@Serializable
data class ProductTrackingData(
    val id: String,
    val name: String,
    val position: Int,
    val price: Double,
    val discount: String,
    val available: Boolean
)
