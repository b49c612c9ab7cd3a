package io.renvanor.customer.database.model

/** Product item and the unique ID of the product. */
internal data class ProductEntity(val id: String, val product: ProductItemEntity)
