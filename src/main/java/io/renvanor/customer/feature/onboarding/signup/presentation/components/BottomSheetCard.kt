/*
 * Places the caller's content inside a full-width rounded card anchored to the bottom edge of the
 * screen.
 */
package io.renvanor.customer.feature.onboarding.signup.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.renvanor.customer.uicore.theme.AppShapes

/**
 * A card with the sheet shape, pinned to the bottom of the screen over what is drawn behind it.
 */
@Composable
internal fun BottomSheetCard(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    content: @Composable () -> Unit,
) {
    // The outer Box fills the screen only so it can align the card. The caller's modifier is
    // applied to the card, not to this Box.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Card(modifier = modifier.fillMaxWidth(), shape = AppShapes.largeShape) {
            // The padding is inside the card, so the card's own background still reaches its
            // edges.
            Box(modifier = Modifier.padding(contentPadding)) { content() }
        }
    }
}
