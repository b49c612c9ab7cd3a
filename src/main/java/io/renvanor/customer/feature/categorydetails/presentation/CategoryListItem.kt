/*
 * Defines the two row kinds of the category details list, product rows and subcategory title rows,
 * which share an id and a slider index.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import io.renvanor.customer.common.product.presentation.model.ProductSummaryUi

internal sealed interface CategoryListItem {

    val id: String

    /**
     * The index of the row's subcategory, not the row's position in the list.
     */
    val titleIndexInSlider: Int

    data class Product(
        override val id: String,
        override val titleIndexInSlider: Int,
        val product: ProductSummaryUi
    ) : CategoryListItem

    data class SubCategoryTitle(
        override val id: String,
        override val titleIndexInSlider: Int,
        val title: String,
        val isSelected: Boolean
    ) : CategoryListItem
}
