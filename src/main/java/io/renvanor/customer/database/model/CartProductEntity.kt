/*
 * Pairs a cart line with a product entity in one value.
 */
package io.renvanor.customer.database.model

data class CartProductEntity(val cartItem: CartItemEntity, val product: ProductEntity)
