package io.renvanor.customer.feature.favorites.presentation

/**
 * What a Track action reports; Default is the empty list's explore-products click.
 */
sealed interface FavoritesTrackingEvent {
    object Default : FavoritesTrackingEvent
}
