/*
 * Behaves exactly like LaunchProductOnClick: each invocation sends the same Launch action built
 * from the stored product id and source.
 */
package io.renvanor.customer.feature.product

internal class LaunchProductOnRetry(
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
