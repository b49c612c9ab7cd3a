/*
 * Serializable collection tracking record; position is kept as a string, not a number.
 */
package io.renvanor.customer.feature.home.presentation.tracking

import kotlinx.serialization.Serializable

@Serializable
data class CollectionTrackingData(
    val collectionName: String,
    val collectionId: String,
    val position: String
)
