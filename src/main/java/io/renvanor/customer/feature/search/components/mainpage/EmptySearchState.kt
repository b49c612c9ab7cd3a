/*
 * Draws the loading placeholder for the search main page, a column with a general skeleton, an
 * extra-large gap and then a product skeleton.
 */
package io.renvanor.customer.feature.search.components.mainpage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.renvanor.customer.common.ui.ProductsLoadingSkeleton
import io.renvanor.libraries.thejungle.foundation.LocalSpacing

@Composable
internal fun renderEmptyState() {
    Column {
        LoadingSkeleton()
        // Extra-large spacing separates the two skeleton blocks.
        Spacer(modifier = Modifier.height(LocalSpacing.current.extraLarge))
        ProductsLoadingSkeleton()
    }
}
