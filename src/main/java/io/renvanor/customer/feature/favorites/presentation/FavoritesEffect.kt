/*
 * One-off screen effects: a snackbar with its event, or the dismissed and cleared signals.
 */
package io.renvanor.customer.feature.favorites.presentation

import io.renvanor.customer.core.snackbar.SnackbarEvent

public sealed class FavoritesEffect {
    public data class Snackbar(public val snackbarType: SnackbarEvent) : FavoritesEffect()

    public object Dismissed : FavoritesEffect()

    public object Cleared : FavoritesEffect()
}
