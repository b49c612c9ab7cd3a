package io.renvanor.customer.feature.categorydetails.presentation

import io.renvanor.customer.common.mappers.ProductMapper
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryDetails
import kotlinx.collections.immutable.toImmutableList

/**
 * The category page: one slider title per sub-category (the first selected) and the page list,
 * where each sub-category's title is followed by its products' cards.
 */
internal fun ProductMapper.toCategoryDetailsUiState(
    details: CategoryDetails,
    country: Int,
    displayPaymentMethodsAndFees: Boolean,
): CategoryDetailsState.Content {
    val titles = mutableListOf<SubCategorySliderTitle>()
    val items = mutableListOf<CategoryListItem>()
    details.subCategories.forEachIndexed { index, subCategory ->
        titles += SubCategorySliderTitle(items.size, subCategory.id, subCategory.name, index == 0)
        items += CategoryListItem.SubCategoryTitle(subCategory.id, index, subCategory.name, index == 0)
        subCategory.products.forEach { product ->
            // Prices get an asterisk for every country code except 8, as in the other product lists.
            items += CategoryListItem.Product(product.id, index, toPresentationModel(product, false, 0, country != 8))
        }
    }
    return CategoryDetailsState.Content(details.id, titles.toImmutableList(), items.toImmutableList(), displayPaymentMethodsAndFees)
}
