/*
 * Serializable record of one recommended product's availability, price, discount and list position
 * for tracking.
 */
package io.renvanor.customer.feature.product.tracking

import kotlinx.serialization.Serializable

@Serializable
data class ProductRecommendationTrackingData(
	val available: Boolean,
	val currency: String,
	val id: String,
	val name: String,
	val position: Int,
	val price: Double,
	val discount: String
)
