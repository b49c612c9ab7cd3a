/*
 * Rebuilds the favorites screen state whenever either the refresh events or the cart items emit.
 * The latest values of both are combined, and the result is written into mutableState as either an
 * empty state or mapped product content.
 */
package io.renvanor.customer.feature.favorites.presentation

import kotlinx.coroutines.flow.combine

internal suspend fun FavoritesViewModel.collectProductActions() =
    combine(refreshEvents, cartRepository.cartItems()) { productList, cartItems ->
        if (productList.isEmpty()) {
            mutableState.value = FavoritesUiState.EmptyState
        } else {
            // When no store is current, the mapper receives 0 as the country.
            val store = storeRepository.currentStoreOrNull()
            mutableState.value = FavoritesUiState.FavoritesContent(
                products = productMapper.toPresentationModels(
                    products = productList,
                    cartItems = cartItems,
                    country = store?.country ?: 0,
                ),
                selectedPaymentMethod = paymentRepository.selectedPaymentMethod(),
            )
        }
    }.collect()
