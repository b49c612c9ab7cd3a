/*
 * Adapts the view model to a plain function type by forwarding each action unchanged to
 * processAction.
 */
package io.renvanor.customer.feature.product

internal class ProductDetailsActionHandler(
    private val viewModel: ProductDetailsViewModel
) : (ProductDetailsAction) -> Unit {

    override fun invoke(action: ProductDetailsAction) = viewModel.processAction(action)

}
