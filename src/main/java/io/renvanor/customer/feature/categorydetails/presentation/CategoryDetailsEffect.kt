/*
 * Closed set of one-off effects: two argument-free bottom sheet requests and two scroll requests
 * given as list positions.
 */
package io.renvanor.customer.feature.categorydetails.presentation

internal sealed interface CategoryDetailsEffect {
    object ShowFeesBottomSheet : CategoryDetailsEffect

    object ShowPaymentMethodsBottomSheet : CategoryDetailsEffect

    /**
     * Targets an item inside a subcategory by both positions and lets the sender choose whether
     * the scroll animates.
     */
    data class ScrollToSubCategoryContentItem(
        val subcategoryPosition: Int,
        val contentItemPosition: Int,
        val shouldAnimate: Boolean,
    ) : CategoryDetailsEffect

    data class ScrollToSubCategoryItem(val subcategoryPosition: Int) : CategoryDetailsEffect
}
