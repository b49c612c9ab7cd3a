/*
 * Sends a Dismissed effect through the view model's action channel.
 */
package io.renvanor.customer.feature.favorites.presentation

internal suspend fun FavoritesViewModel.displayFeesBottomSheet() =
    actionChannel.send(FavoritesEffect.Dismissed)
