package analytics.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is pinned, so it stays the same if this class moves or is renamed. Only price is
 * required, and category defaults to "product".
 */
@Serializable
@SerialName("com.briberel.analyst.trackers.segment.models.Product")
data class Product(
    val brand: String?,
    val commission: Double?,
    val currency: String?,
    val id: String?,
    val imageUrl: String?,
    val collectionId: String?,
    val collectionName: String?,
    val name: String?,
    val price: Double,
    val quantity: Int?,
    val sku: String?,
    val storeName: String?,
    val storeId: String?,
    val collectionGroupName: String?,
    val tags: List<String>?,
    val discount: Double?,
    val screen: Screen? = null,
    val available: Boolean? = null,
    val position: Int? = null,
    val description: String? = null,
    val totalPrice: Double? = null,
    val category: String = "product"
)
