package io.renvanor.customer.common.cart.domain

/**
 * The cart lives in the local database, whose flows re-emit on every change; a refresh reads its
 * items again.
 */
suspend fun CartRepository.refreshCart(): List<CartItem> = getItems()
