/*
 * Holds composable lambdas for the favorites screen: a title chip showing the localized favorites
 * title in bodyLarge style with the theme's onBackground color, and a preview rendering
 * FavoritesScreen with no-op callbacks.
 */
package io.renvanor.customer.feature.favorites.presentation

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import io.renvanor.customer.uicore.component.Chip
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.bodyLarge
import com.dravirel.getgoodys.R

object FavoritesComposables {

    val titleContent: @Composable () -> Unit = {
        Chip(
            stringResource(id = R.string.favorites_title),
            textStyle = MaterialTheme.typography.bodyLarge,
            textColor = AppTheme.colors.onBackground
        )
    }

    /**
     * viewModel() resolves FavoritesViewModel from the current ViewModelStoreOwner, so one must be
     * present in composition; the four callbacks are passed by position, and only the second takes
     * a String.
     */
    val FavoritesScreenPreview: @Composable () -> Unit = {
        FavoritesScreen(
            viewModel<FavoritesViewModel>(),
            {},
            { _: String -> },
            {},
            {}
        )
    }
}
