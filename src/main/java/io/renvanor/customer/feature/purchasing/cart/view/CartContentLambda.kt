/*
 * Binds one product and its action callback so a later two-argument call can render that product
 * through cartProductItem.
 */
package io.renvanor.customer.feature.purchasing.cart.view

import androidx.compose.runtime.i
import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartScreenAction

class CartContentLambda(val product: ProductSummaryUi, val onItemAction: (CartScreenAction) -> Unit) :
    Function2<i, Int, Unit> {
    override fun invoke(composer: i, changed: Int) {
        // Mask 0xb keeps bits 0, 1 and 3; with changed = 2 the result is 2, so if r() also returns
        // true the item is not drawn and x() runs instead, while any other bit in that mask forces
        // the draw.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.x()
        } else {
            cartProductItem(product, onItemAction, composer, 0x8)
        }
    }

}
