/*
 * Turns a click on a product id into a ProductClicked action tagged with the "productSection"
 * source and the section's id, then passes that action on.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

private class ProductClickHandler4(
    private val onProductEvent: (HomeScreenAction.ProductClicked) -> Unit,
    private val product: ProductSectionUiState
) : (String) -> Unit {
    override fun invoke(productId: String) = onProductEvent(
        HomeScreenAction.ProductClicked(
            productId,
            "productSection",
            product.id
        )
    )
}
