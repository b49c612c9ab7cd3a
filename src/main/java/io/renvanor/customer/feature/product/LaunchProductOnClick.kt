/*
 * Wraps a fixed product id and source as a no-argument callback; each call sends a Launch action
 * to the view model.
 */
package io.renvanor.customer.feature.product

internal class LaunchProductOnClick(
    private val viewModel: ProductDetailsViewModel,
    private val productId: String,
    private val source: String
) : () -> Unit {

    override fun invoke() = viewModel.processAction(
        ProductDetailsAction.Launch(
            productId = productId,
            source = source
        )
    )
}
