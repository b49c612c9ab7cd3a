/*
 * Bundles two callbacks into one three-argument function that can be passed wherever a
 * category-click lambda is expected. Each call first reports a CategoryClicked action with the id,
 * name and full list, then passes only the id to the second callback.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview

class CategorySelectedHandler(
    private val onCategorySelected: (HomeScreenAction) -> Unit,
    private val onCategoryIdSelected: (String) -> Unit,
) : (String, String, List<CategoryPreview>) -> Unit {

    override fun invoke(categoryId: String, categoryName: String, categories: List<CategoryPreview>) {
        onCategorySelected.invoke(
            HomeScreenAction.CategoryClicked(
                categoryId = categoryId,
                categoryName = categoryName,
                categories = categories
            )
        )
        onCategoryIdSelected(categoryId)
    }
}
