/*
 * Renders the header of the cart's product list. The public composable forwards the count text and
 * action callback to a private helper, which builds a subtitle-with-button row whose button emits
 * CartAction.RemoveAll.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.checkout.presentation.component.SubtitleWithButton
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartAction
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

// Lazy list item content showing the cart items title
@Composable
fun CartProductsItem(
    itemsCountText: String,
    processAction: (CartAction) -> Unit
) {
    // The count text becomes the subtitle, while the fixed title comes from resources inside the
    // helper.
    CartItemsTitle(
        title = itemsCountText,
        onSelect = processAction
    )
}

/**
 * The items title with the item count under it and a Remove all button.
 */
@Composable
private fun CartItemsTitle(title: String, onSelect: (CartAction) -> Unit) {
    val dimensions = LocalJungleDimensions.current
    // Padding is start grid2, top grid3, end grid2, bottom grid1_5, so the header sits further
    // from the content above than from the items below.
    SubtitleWithButton(
        title = stringResource(R.string.cart_items_title),
        subtitle = title,
        buttonText = stringResource(R.string.common_remove_all),
        onButtonClick = { onSelect(CartAction.RemoveAll) },
        modifier = Modifier.padding(dimensions.grid2, dimensions.grid3, dimensions.grid2, dimensions.grid1_5),
    )
}
