/*
 * Carries one product's tracking fields; @Serializable lets the tracker encode a list of them to
 * JSON.
 */
package io.renvanor.customer.feature.categorydetails.tracking

import kotlinx.serialization.Serializable

@Serializable
internal data class CategoryProductTrackingData(
    val available: Boolean,
    val id: String,
    val name: String,
    val position: Int,
    val discount: String,
    val price: String,
)
