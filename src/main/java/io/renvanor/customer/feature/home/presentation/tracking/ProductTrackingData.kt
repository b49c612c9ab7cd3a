/*
 * Serializable record of one product's tracking fields, with availability and position stored as
 * text.
 */
package io.renvanor.customer.feature.home.presentation.tracking

import kotlinx.serialization.Serializable

@Serializable
data class ProductTrackingData(
    val available: String,
    val id: String,
    val position: String,
    val price: Double,
    val discount: String?,
)
