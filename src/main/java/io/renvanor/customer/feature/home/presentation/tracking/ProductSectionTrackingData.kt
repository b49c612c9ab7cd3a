/*
 * Serializable product section tracking record with nested product entries; name and section id
 * may be null.
 */
package io.renvanor.customer.feature.home.presentation.tracking

import kotlinx.serialization.Serializable

@Serializable
data class ProductSectionTrackingData(
    val type: String,
    val name: String?,
    val productSectionsId: String?,
    val position: String,
    val products: List<ProductTrackingData>
)
