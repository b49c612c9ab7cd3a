/*
 * Stored brand of a product item; both fields lack defaults, so each must be present to decode.
 */
package io.renvanor.customer.database.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductItemEntityBrand(
    val id: String,
    val name: String,
)
