/*
 * Turns a two-argument remove callback into one that takes only the item. Every removal is tagged
 * with CartSource.RECOMMENDED_BESTSELLERS_HOME.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.common.cart.domain.model.CartSource
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData

internal class RemoveFromCartHandler2(
    private val onRemoveFromCart: (RemoveFromCartData, CartSource) -> Unit
) : (RemoveFromCartData) -> Unit {
    override fun invoke(cartItem: RemoveFromCartData) {
        onRemoveFromCart(cartItem, CartSource.RECOMMENDED_BESTSELLERS_HOME)
    }
}
