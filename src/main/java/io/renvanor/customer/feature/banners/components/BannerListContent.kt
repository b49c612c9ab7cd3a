/*
 * Adds the banner screen's rows to a lazy list in a fixed order: image with overlay, header text,
 * a placeholder, one row per product triple, a loading item, then an optional out-of-stock sheet
 * and an optional width-measuring spacer. widthState is written by that spacer and can be read by
 * whoever owns the state.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

internal fun LazyListScope.BannerListContent(
    items: List<Triple<ProductSummaryUi, ProductSummaryUi, ProductSummaryUi>>,
    showBottomSection: Boolean,
    measureWidth: Boolean,
    imageUrl: String,
    progressFraction: () -> Float,
    headerTitle: String,
    headerSubtitle: String,
    footerText: String,
    onTitleClick: (String) -> Unit,
    onCartClick: (CartValidationData) -> Unit,
    onStatusClick: (RemoveFromCartData) -> Unit,
    onFavoriteChange: (String, Boolean) -> Unit,
    onBottomClick: () -> Unit,
    onBottomDismiss: () -> Unit,
    widthState: MutableState<Dp>,
) {
    item { BannerImageItem(imageUrl, progressFraction) }
    // footerText becomes the header's action title, and no click handler is passed to the header
    // from here.
    item {
        TitleWithDescription(
            title = headerTitle,
            description = headerSubtitle,
            actionTitle = footerText,
        )
    }
    item { placeholderItem() }
    // Each row is keyed by its first product's id, so those ids must be unique across the list for
    // lazy keys to stay distinct.
    items(items, key = { it.first.id }) { row ->
        BannerProductRow(row, onTitleClick, onCartClick, onStatusClick, onFavoriteChange)
    }
    item { loadingItem() }
    // The sheet and the spacer are appended only when their flags are true, and always after the
    // loading item.
    if (showBottomSection) {
        item { OutOfStockSheet(onBottomClick, onBottomDismiss) }
    }
    if (measureWidth) {
        // Measures the item width into widthState
        item { LazySpacerItem(widthState) }
    }
}
