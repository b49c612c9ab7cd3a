/*
 * Adapts CategoryTabListener to the action callback by forwarding each selected tab index as a
 * SubCategoryClicked action.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

import io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsAction

internal class ActionListener(
    private val onAction: (CategoryDetailsAction) -> Unit,
) : CategoryTabListener {

    override fun onTabSelected(index: Int) {
        onAction(CategoryDetailsAction.SubCategoryClicked(index = index))
    }
}
