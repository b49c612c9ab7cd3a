package io.renvanor.customer.database.model

/** Product item and the unique ID of the product. */
data class ProductEntity(val id: String, val product: ProductItemEntity)
