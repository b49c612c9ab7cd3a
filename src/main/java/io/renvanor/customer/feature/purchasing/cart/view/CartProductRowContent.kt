package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.runtime.Composer
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction

class CartProductRowContent(val product: ProductSummaryUi, private val onAction: (CartScreenAction) -> Unit): Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Calls cartProductItem unless the change bits mark nothing changed and the composer can
        // skip, in which case the group is skipped.
        if ((p2 and 11) != 2 || !p1.skipping) {
            cartProductItem(product, onAction, p1, 8)
        } else {
            p1.skipToGroupEnd()
        }
    }
}
