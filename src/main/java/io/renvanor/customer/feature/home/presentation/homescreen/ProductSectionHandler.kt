/*
 * Zero-argument callback that reports a click on one section using that section's id and name.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

private class ProductSectionHandler(
    private val onSectionClick: (sectionId: String, sectionName: String) -> Unit,
    private val section: ProductSectionUiState
) : () -> Unit {
    override fun invoke() = onSectionClick(section.id, section.name)
}
