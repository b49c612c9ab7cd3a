package io.renvanor.customer.feature.home.presentation.components

/**
 * The home product filter; Empty when none is applied.
 */
sealed interface ProductFilterState {
    object Empty : ProductFilterState
}
