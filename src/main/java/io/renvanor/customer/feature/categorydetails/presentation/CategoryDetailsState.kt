/*
 * Screen state is one of loading, an error holding its ErrorType, or loaded content.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import io.renvanor.customer.core.error.ErrorType
import kotlinx.collections.immutable.ImmutableList

internal sealed interface CategoryDetailsState {
    object Loading : CategoryDetailsState

    data class Error(val errorType: ErrorType) : CategoryDetailsState

    /**
     * Both lists are immutable once placed in the state, and the flag decides whether payment
     * methods and fees are offered.
     */
    data class Content(
        val categoryId: String,
        val subCategoriesSliderTitles: ImmutableList<SubCategorySliderTitle>,
        val categoryItems: ImmutableList<CategoryListItem>,
        val displayPaymentMethodsAndFees: Boolean,
    ) : CategoryDetailsState
}
