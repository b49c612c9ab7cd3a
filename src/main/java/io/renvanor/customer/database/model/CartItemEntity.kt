/*
 * Cart line made of a product id, a count and a position index.
 */
package io.renvanor.customer.database.model

data class CartItemEntity(val id: String, val count: Int, val index: Int) {
  /**
   * Copies the line with a new count, keeping id and index.
   */
  fun withCount(count: Int): CartItemEntity {
    return CartItemEntity(id, count, index)
  }
}
