/*
 * Serializable reference to a product within a collection: id and name, with optional position and
 * availability.
 */
package analytics.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.briberel.analyst.trackers.segment.models.ProductInCollection")
data class ProductInCollection(
    val id: String?,
    val name: String?,
    val position: Int? = null,
    val available: Boolean? = null
)
