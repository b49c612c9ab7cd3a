/*
 * Fills a LazyColumn with one product card per product and, when asked, a fees and payment methods
 * footer after them.
 */
package io.renvanor.customer.feature.search.components.searchresults

import androidx.compose.foundation.lazy.LazyListScope
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

class ProductListContent(
    private val products: List<ProductSummaryUi>,
    private val onFeesClick: () -> Unit,
    private val onPaymentMethodsClick: () -> Unit,
    private val onProductClick: (productId: String) -> Unit,
    private val onAddClick: (CartValidationData) -> Unit,
    private val onRemoveClick: (RemoveFromCartData) -> Unit,
    private val onFavoriteClick: (productId: String, addToFavorites: Boolean) -> Unit,
    private val showFooter: Boolean,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumnScope: LazyListScope) {
        // with makes the lazy list scope the receiver of the items and item builder calls below.
        with(lazyColumnScope) {
            // Each key is the item's index itself and every content type is null; an empty
            // products list yields no cards.
            items(
                count = products.size,
                key = IndexedItemRenderer(ItemIndexSelector, products),
                contentType = ItemKeyProvider(products),
                itemContent =
                    ProductItemContent(
                        products = products,
                        lastIndexProducts = products,
                        onFavoriteClick = onFavoriteClick,
                        onProductClick = onProductClick,
                        onAddClick = onAddClick,
                        onRemoveClick = onRemoveClick,
                    ),
            )
            // The footer is its own item after the products, so it still appears when products is
            // empty, as long as showFooter is true.
            if (showFooter) {
                item(
                    content = SeeAllFooterContent(onFeesClick, onPaymentMethodsClick),
                )
            }
        }
    }
}
