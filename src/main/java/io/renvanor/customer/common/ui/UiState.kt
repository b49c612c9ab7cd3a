package io.renvanor.customer.common.ui

import io.renvanor.customer.common.cart.domain.CartItem
import io.renvanor.customer.common.cart.domain.CartRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The cart as a list screen shows it: empty, or its items.
 */
sealed interface UiState {
    object Empty : UiState
    data class Cart(val items: List<CartItem>) : UiState
}

fun CartRepository.observeCartState(): Flow<UiState> =
    observe().map { items -> if (items.isEmpty()) UiState.Empty else UiState.Cart(items) }
