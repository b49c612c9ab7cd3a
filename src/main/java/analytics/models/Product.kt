/*
 * Holds one product as sent to analytics: a serializable record whose fields ProductProperties.kt
 * copies into Segment properties and encodes as JSON. A second constructor takes the same data in
 * a different parameter order and maps it onto the primary fields.
 */
package analytics.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only price is required and non-null, and the last six fields have defaults, with category
 * defaulting to "product". The secondary constructor passes store to storeName, serviceId to
 * storeId and its category argument to collectionGroupName. Products built through it therefore
 * always keep the default category "product".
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
) {
    /**
     * The product under the names the old product mapper gives its fields: item id, title, value,
     * count, reference (SKU), store and service id, total; its category is the collection group.
     */
    constructor(
        brand: String?,
        commission: Double?,
        currency: String?,
        itemId: String?,
        imageUrl: String?,
        collectionId: String?,
        collectionName: String?,
        title: String?,
        value: Double,
        count: Int?,
        reference: String?,
        serviceId: String?,
        store: String?,
        category: String?,
        tags: List<String>?,
        available: Boolean?,
        screen: Screen?,
        position: Int?,
        discount: Double?,
        description: String?,
        total: Double?
    ) : this(
        brand, commission, currency, itemId, imageUrl, collectionId, collectionName, title, value, count,
        reference, store, serviceId, category, tags, discount, screen, available, position, description, total
    )
}
