/*
 * Adapts a two-argument cart callback to the screen's single action callback by wrapping the
 * validation data and source section in one AddProductToCart action.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.common.cart.domain.model.CartValidationData

internal class AddProductToCartHandler(
    private val onAction: (HomeScreenAction) -> Unit
) : (CartValidationData, HomeSection) -> Unit {
    override fun invoke(cartData: CartValidationData, source: HomeSection) {
        onAction(
            HomeScreenAction.AddProductToCart(
                cartData,
                source
            )
        )
    }
}
