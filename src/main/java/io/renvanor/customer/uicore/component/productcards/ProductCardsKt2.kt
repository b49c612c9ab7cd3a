/*
 * Shows a scrolling column of four placeholder product cards on the theme background.
 * ProductCardGrid reads colors and dimensions from composition locals and repeats
 * ProductCardPlaceholder. Each placeholder passes a ProductCard empty text, nulls and no-op
 * callbacks, then adds a grid2 spacer below the card.
 */
package io.renvanor.customer.uicore.component.productcards

import kotlinx.collections.immutable.persistentListOf
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

@Composable
fun ProductCardGrid() {
    val colors = AppTheme.LocalColors.current
    val dimensions = JungleDimensionsProvider.LocalJungleDimensions.current
    // The modifier order matters: the background is applied first so it also fills the horizontal
    // padding, and the scroll is added last so it acts on the padded content.
    Column(
        Modifier
            .background(colors.background)
            .padding(horizontal = dimensions.grid2)
            .verticalScroll(rememberScrollState())
    ) {
        // The top gets its own grid2 gap here, and each placeholder adds a gap below itself, so
        // the cards are evenly spaced.
        Spacer(Modifier.height(dimensions.grid2))
        repeat(4) {
            ProductCardPlaceholder()
        }
    }
}

@Composable
fun ProductCardPlaceholder() {
    Box {
        // isVisible marks the card as a placeholder, so its image and cart button show as loading.
        ProductCard(
            nameAndInfo = "",
            info = null,
            price = "",
            preDiscountPrice = null,
            imageUrl = null,
            badges = persistentListOf(),
            label = null,
            isVisible = true,
            quantity = 0,
            isSelected = false,
            isFavorite = false,
            contentDescription = "",
            onClick = {},
            onAddClick = {},
            onRemoveClick = {},
            onFavouriteClick = {}
        )
    }
    // This spacer sits outside the Box, so it goes into the caller's Column below the card.
    Spacer(Modifier.height(JungleDimensionsProvider.LocalJungleDimensions.current.grid2))
}
