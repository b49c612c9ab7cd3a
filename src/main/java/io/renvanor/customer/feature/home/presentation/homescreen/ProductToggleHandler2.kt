/*
 * Adapts a three-argument toggle callback to two arguments by appending the fixed product section
 * it was built for.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

private class ProductToggleHandler2(
    private val onToggle: (String, Boolean, HomeSection) -> Unit,
    private val section: HomeSection.ProductSection
) : (String, Boolean) -> Unit {
    override fun invoke(productId: String, enabled: Boolean) = onToggle(productId, enabled, section)
}
