/*
 * Stored badge of a product item, serialized with it inside ProductItemEntity.
 */
package io.renvanor.customer.database.model

import kotlinx.serialization.Serializable

/**
 * percentage defaults to null, so stored badges without that key still decode.
 */
@Serializable
data class ProductItemEntityBadge(val name: String, val percentage: String? = null)
