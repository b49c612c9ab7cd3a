/*
 * Holds the categories list, with flags defaulting to expanded and see-all hidden.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview

data class CategoriesSectionState(
    val categories: List<CategoryPreview>,
    val isExpanded: Boolean = true,
    val isSeeAllVisible: Boolean = false
)
