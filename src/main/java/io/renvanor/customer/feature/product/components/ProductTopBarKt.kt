/*
 * Builds the product screen's top bar: a surface holding a full-width background strip and,
 * stacked on it, a row with the back button and a favorite toggle. The strip and the surface both
 * read the same ScrollState. The strip fades in with the scroll offset through FavoriteAlphaLayer,
 * and the surface gains a shadow only once the offset passes that same 254 dp distance. The back
 * button tries to navigate back and goes home when that returns false.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.FavoriteButton
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Their difference, 254 dp, is the scroll distance over which the background reaches full opacity
 * and past which the shadow turns on.
 */
internal val MaxProgressWidth = 310.dp
internal val ButtonSize = 56.dp

@Composable
fun ProductTopBar(
    progressState: ScrollState = rememberScrollState(),
    isFavorite: Boolean,
    onFavoriteClick: (Boolean) -> Unit,
    navigateBack: () -> Boolean,
    navigateToHome: () -> Unit
) {
    val elevation = LocalJungleDimensions.current.grid0_5
    // zIndex 1 draws the bar above siblings with a lower zIndex in the same parent layout.
    Surface(
        modifier = Modifier
            .zIndex(1f)
            .wrapContentHeight()
            .graphicsLayer {
                // The shadow only appears once the scroll offset exceeds MaxProgressWidth - ButtonSize
                val maxWidth = (MaxProgressWidth - ButtonSize).toPx()
                val percentage = progressState.value / maxWidth
                // The strict comparison makes the shadow switch on all at once past 254 dp of
                // scroll rather than grow with it; at exactly 254 dp it is still 0.
                shadowElevation = if (percentage > 1f) elevation.toPx() else 0f
            },
        color = Color.Transparent
    ) {
        // The strip and the Row are stacked siblings inside the Surface, and both pad by the
        // status bar height so the fading strip sits exactly behind the buttons; remember keyed on
        // progressState keeps one layer object across recompositions.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .height(ButtonSize)
                .graphicsLayer(remember(progressState) { FavoriteAlphaLayer(progressState) })
                .background(AppTheme.colors.surface)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .height(ButtonSize),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The action is rebuilt only when either navigation lambda changes.
            BackIconButton(
                remember(navigateBack, navigateToHome) {
                    NavigateBackOrHomeAction(navigateBack, navigateToHome)
                }
            )
            FavoriteButton(checked = isFavorite, onCheckedChanged = onFavoriteClick)
        }
    }
}

/**
 * A standalone back button with the same back-or-home behavior, written inline rather than through
 * NavigateBackOrHomeAction.
 */
@Composable
fun NavigationButton(navigateBack: () -> Boolean, navigateToHome: () -> Unit) {
    BackIconButton {
        if (navigateBack()) return@BackIconButton
        navigateToHome()
    }
}

// The back arrow both bars start with.
@Composable
private fun BackIconButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(R.drawable.ic_navigation_arrow_back),
            contentDescription = stringResource(R.string.common_a11y_navigation_back),
            tint = AppTheme.colors.onSurface
        )
    }
}
