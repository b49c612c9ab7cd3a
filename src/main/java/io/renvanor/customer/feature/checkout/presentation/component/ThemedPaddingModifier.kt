package io.renvanor.customer.feature.checkout.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

// factory for Modifier.composed: themed surface background with medium shape and padding
val ThemedPaddingModifier: @Composable Modifier.() -> Modifier = {
    val colors = AppTheme.LocalColors.current
    val shape = MaterialTheme.shapes.medium
    val dimensions = JungleDimensionsProvider.LocalJungleDimensions.current

    this
        .background(colors.surface, shape)
        .padding(dimensions.grid2)
}
