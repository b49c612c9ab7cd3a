/*
 * Holds one product section's id, display name and product summaries, with equality and copy
 * supplied by the data class.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

data class ProductSectionUiState(
    val id: String,
    val name: String,
    val products: List<ProductSummaryUi>,
)
