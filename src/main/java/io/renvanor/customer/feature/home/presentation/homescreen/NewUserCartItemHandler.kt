/*
 * Turns a two-argument cart callback into a one-argument function. Every call passes
 * HomeSection.RecommendedNewUserHome as the section, whatever item is added.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.common.cart.domain.model.CartValidationData

internal class NewUserCartItemHandler(
    private val onCartItemAdded: (CartValidationData, HomeSection) -> Unit
) : (CartValidationData) -> Unit {
    override fun invoke(cartItem: CartValidationData) {
        onCartItemAdded(cartItem, HomeSection.RecommendedNewUserHome)
    }
}
