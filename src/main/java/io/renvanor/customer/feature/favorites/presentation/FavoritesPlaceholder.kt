/*
 * Declares a sealed marker type with a single object implementation.
 */
package io.renvanor.customer.feature.favorites.presentation

sealed interface FavoritesPlaceholder {
    object FavoritesPlaceholderObject : FavoritesPlaceholder
}
