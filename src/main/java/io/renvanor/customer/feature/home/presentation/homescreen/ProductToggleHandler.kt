/*
 * Forwards a product id and its wishlist flag to the callback, adding
 * HomeSection.RecommendedNewUserHome as the section on every call.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

internal class ProductToggleHandler(
    private val onProductToggle: (String, Boolean, HomeSection) -> Unit
) : (String, Boolean) -> Unit {
    override fun invoke(productId: String, isWishlisted: Boolean) {
        onProductToggle(productId, isWishlisted, HomeSection.RecommendedNewUserHome)
    }
}
