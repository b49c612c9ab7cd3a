/*
 * Shows a fixed loading skeleton of six identical placeholder rows in a lazy column, padded by the
 * jungle md and lg dimensions.
 */
package io.renvanor.customer.feature.search.components.searchresults

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
internal fun SearchResultsSkeleton() {
    // These sizes feed the row builder: contentPadding is the image square and row height,
    // dividerWidth is the icon square, and the three spacings are bar widths.
    val contentPadding = 96.dp
    val dividerWidth = 28.dp
    val cornerRadius = 6.dp
    val titleSpacing = 44.dp
    val subtitleSpacing = 76.dp
    val bodySpacing = 104.dp

    LazyColumn(
        contentPadding = PaddingValues(
            top = LocalJungleDimensions.current.md,
            bottom = LocalJungleDimensions.current.md,
            start = LocalJungleDimensions.current.lg,
            end = LocalJungleDimensions.current.lg
        )
    ) {
        // The count is fixed at six; one item lambda is built here and reused for every index.
        items(
            count = 6,
            itemContent = SearchResultsListItem(
                contentPadding = contentPadding,
                titleSpacing = titleSpacing,
                subtitleSpacing = subtitleSpacing,
                bodySpacing = bodySpacing,
                dividerWidth = dividerWidth,
                cornerRadius = cornerRadius
            )
        )
    }
}
