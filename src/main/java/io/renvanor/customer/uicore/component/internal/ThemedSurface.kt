/*
 * Wraps a Material Surface in the app theme's colors, the theme's small shape and the jungle
 * elevation1. The caller's modifier and content are passed through unchanged.
 */
package io.renvanor.customer.uicore.component.internal

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Themed clickable surface whose click does nothing; [enabled] only switches its enabled state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ThemedSurface(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Passing the shared EmptyAction object keeps onClick the same instance on every
    // recomposition. Because onClick is set, the clickable Surface overload is used, so enabled
    // has an effect.
    Surface(
        onClick = EmptyAction,
        modifier = modifier,
        enabled = enabled,
        shape = MaterialTheme.shapes.small,
        color = AppTheme.colors.surface,
        contentColor = AppTheme.colors.onSurface,
        elevation = LocalJungleDimensions.current.elevation1,
        content = content
    )
}
