package io.renvanor.customer.feature.categorydetails.presentation

import io.renvanor.customer.common.domain.ProductEvent
import io.renvanor.customer.common.mappers.ProductMapper
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryDetails
import kotlinx.collections.immutable.toImmutableList

/**
 * The category page: one slider title per sub-category (the first selected) and the page list,
 * where each sub-category's title is followed by its products' cards, with their favourites and
 * cart counts.
 */
internal fun ProductMapper.toCategoryDetailsUiState(
    details: CategoryDetails,
    country: Int,
    displayPaymentMethodsAndFees: Boolean,
    productChanges: List<ProductEvent.ProductChanged>,
): CategoryDetailsState.Content {
    val titles = mutableListOf<SubCategorySliderTitle>()
    val items = mutableListOf<CategoryListItem>()
    details.subCategories.forEachIndexed { index, subCategory ->
        titles += SubCategorySliderTitle(items.size, subCategory.id, subCategory.name, index == 0)
        items += CategoryListItem.SubCategoryTitle(subCategory.id, index, subCategory.name, index == 0)
        toPresentationModels(subCategory.products, productChanges, country).forEach { product ->
            items += CategoryListItem.Product(product.id, index, product)
        }
    }
    return CategoryDetailsState.Content(details.id, titles.toImmutableList(), items.toImmutableList(), displayPaymentMethodsAndFees)
}
