package io.renvanor.customer.feature.categorydetails.presentation

/**
 * Navigation the category page asks its host for, sent on the view model's actions flow.
 */
internal sealed interface CategoryDetailsActions {
    object Back : CategoryDetailsActions

    object OpenCart : CategoryDetailsActions
}
