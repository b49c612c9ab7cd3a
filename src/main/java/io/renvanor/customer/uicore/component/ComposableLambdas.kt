package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composable

/**
 * Each property holds one shared lambda instance, so callers pass the same reference on every
 * recomposition.
 */
internal object ComposableLambdas {
    /**
     * Composable lambda that shows the search icon.
     */
    val emptyContent: @Composable () -> Unit = EmptyContentLambda

    /**
     * Composable lambda for the clear search icon.
     * Shows an X icon to clear the search query.
     */
    val clearSearchIcon: @Composable () -> Unit = ClearSearchIconLambda
}
