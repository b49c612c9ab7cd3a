/*
 * Turns a one-argument cart callback into the two-argument one, always tagging the item with
 * ProductSource.Recommended as its source.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.common.cart.domain.model.CartValidationData

class CartItemClickHandler(
    private val action: (CartValidationData, ProductSource) -> Unit
) : (CartValidationData) -> Unit {
    override fun invoke(cartValidationData: CartValidationData) {
        action(cartValidationData, ProductSource.Recommended)
    }
}
