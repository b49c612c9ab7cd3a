/*
 * Implements the function type (LazyListScope) -> Unit, so an instance holding the row's items,
 * sizes and callbacks can be passed directly wherever lazy list content is expected.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.dravirel.getgoodys.R
import io.renvanor.common.testTags.IndexedTestTag
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

// Row content: a leading spacer, then each product card tagged with its index and followed by a spacer.
class ProductGridRowContent(val items: List<ProductSummaryUi>, val modifier: Modifier, val startSpacing: Dp, val itemSpacing: Dp, val cardWidth: Dp, val onAddClick: (CartValidationData) -> Unit, val onRemoveClick: (RemoveFromCartData) -> Unit, val onFavouriteClick: (productId: String, isFavourite: Boolean) -> Unit, val onCardClick: (String) -> Unit) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {

        with(scope) {
            // The leading spacer is a single unkeyed item and the only place modifier is applied,
            // so it takes one list position before the first card.
            item {
                Spacer(modifier = modifier.width(startSpacing))
            }
            // Lazy list keys must be unique, so two products sharing an id would fail here; the
            // keys let Compose keep each card's state when items move.
            itemsIndexed(items = items, key = { _, product -> product.id }, itemContent = { index, product ->
                IndexedTestTag(stringResource(R.string.test_tag_product_card), index) {
                    ProductItem(cardWidth, product, onAddClick, onRemoveClick, onCardClick, onFavouriteClick)
                }

                Spacer(modifier = Modifier.width(itemSpacing))
            })
        }

    }

}
