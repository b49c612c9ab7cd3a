/*
 * Rebuilds the category details screen state whenever the category data, the product action state
 * or the selected subcategory index emits. Each subcategory becomes its product rows followed by
 * its title row. The title rows are then turned into slider entries that keep their position in
 * the full list. The result is written to the view model's state, and any pending subcategory
 * selection is applied afterwards.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class SubscribeToProductActionResultsContinuation(
    internal val model: CategoryDetailsViewModel,
) {
    internal suspend fun subscribe() {
        // The empty collectLatest only keeps the combined flow running, because all the work
        // happens as side effects inside the transform.
        combine(
            model.categoryDetailsFlow,
            model.productActionProcessor.combinedState(),
            model.selectedIndexFlow
        ) { categoryDetails, favoriteIds, selectedIndex ->
            val store = model.store

            // Duplicate products within one subcategory are dropped by id. The subcategory index
            // is then appended to each row id, so a product shown in two subcategories gets
            // distinct ids, for example "p1" in subcategory 2 becomes "p12".
            val products = categoryDetails.subCategories.flatMapIndexed { index, subCategory ->
                model.productMapper.toPresentationModels(
                    subCategory.products.distinctBy { product -> product.id },
                    productsIdsAddedToFavorites = favoriteIds,
                    countryId = store.country
                )
                    .map { product ->
                        CategoryListItem.Product(
                            id = product.id + index,
                            titleIndexInSlider = index,
                            product = product
                        )
                    }
                    .plus(
                        CategoryListItem.SubCategoryTitle(
                            id = subCategory.id,
                            titleIndexInSlider = index,
                            title = subCategory.name,
                            isSelected = selectedIndex == index
                        )
                    )
            }
            // Slider titles keep their positions in the whole item list.
            val categoryList = products.mapIndexedNotNull { index, item ->
                if (item is CategoryListItem.SubCategoryTitle) {
                    // Example: subcategory 0 with three products puts its title at position 3, so
                    // titleIndexInProductsList is 3.
                    SubCategorySliderTitle(
                        titleIndexInProductsList = index,
                        id = item.id,
                        title = item.title,
                        isSelected = item.isSelected
                    )
                } else {
                    null
                }
            }
            model.state.value = CategoryDetailsState.Content(
                categoryId = model.categoryId,
                titles = categoryList.toImmutableList(),
                products = products.toImmutableList(),
                paymentMethods = model.paymentMethodsFeature.get()
            )

            // Runs only after the new Content has been published, and is cleared so it acts on a
            // single emission.
            model.pendingCategoryId?.let { subCategoryId ->
                model.selectSubcategory(subCategoryId)
                model.pendingCategoryId = null
            }
        }.collectLatest { }
    }
}
