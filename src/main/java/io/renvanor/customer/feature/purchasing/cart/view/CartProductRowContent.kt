/*
 * Draws one product's cart row through cartProductItem with the stored product and action
 * callback. It skips only when changed masked with 11 equals 2 and the composer is skipping, the
 * same test used by the product list's inner row content.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.runtime.Composer
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction

class CartProductRowContent(val product: ProductSummaryUi, private val onAction: (CartScreenAction) -> Unit): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            cartProductItem(product, onAction, composer, 8)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
