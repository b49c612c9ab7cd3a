/*
 * Holds the mapped product summaries shown in the home screen's personalized recommendations
 * section.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

data class PersonalRecommendationSectionUiState(
    val products: List<ProductSummaryUi>
)
