/*
 * Renders an integer count as OnPrimary button-style text inside an animated content scope.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import io.renvanor.customer.uicore.component.internal.ThemedText
import io.renvanor.customer.uicore.theme.ThemeColors

/**
 * The scope's Int is the displayed state; toString keeps a minus sign, so -3 shows as "-3".
 */
internal val AnimatedTextContent: @Composable AnimatedContentScope.(Int) -> Unit = { productsCount ->
    ThemedText(
        productsCount.toString(),
        style = MaterialTheme.typography.button.copy(color = ThemeColors.OnPrimary),
    )
}
