/*
 * Serializable per-product row that CartTracker encodes into the JSON product list of the
 * cart-viewed event.
 */
package io.renvanor.customer.feature.checkout.presentation.tracking

import kotlinx.serialization.Serializable

@Serializable
internal data class CartProductTrackingData(
    val available: Boolean,
    val id: String,
    val name: String,
    val position: Int,
    val discount: String,
    val price: String,
)
