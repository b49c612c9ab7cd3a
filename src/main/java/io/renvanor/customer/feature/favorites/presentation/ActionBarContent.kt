/*
 * Renders FavoritesEmptyCard, passing the action callback straight through.
 */
package io.renvanor.customer.feature.favorites.presentation

import androidx.compose.runtime.Composable

@Composable
fun ActionBarContent(
    onAction: () -> Unit
) = FavoritesEmptyCard(onAction)
