/*
 * Builds two composables for the search main page: a heading with a wrapping set of chips for
 * popular queries, and a fixed placeholder layout for the loading state. Chip taps go back to the
 * caller through a callback. Both read their gaps from LocalJungleDimensions, so spacing follows
 * the current dimension values. The two share no state and can be called on their own.
 */
package io.renvanor.customer.feature.search.components.mainpage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.AssistChip
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import com.google.accompanist.flowlayout.FlowRow
import io.renvanor.customer.uicore.component.ShapedBox
import io.renvanor.customer.uicore.extensions.placeholder
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Popular searches title followed by a flow of the given [queries].
 *
 * @param queries The popular search query strings to display.
 * @param onQueryClick Callback invoked with a query string when it is clicked.
 * @param modifier Modifier applied to the enclosing [Column].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PopularSearchChips(
    queries: List<String>,
    onQueryClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Full width gives the FlowRow below the whole row to fill before it wraps chips onto a new
    // line.
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.search_popular_searches),
            style = MaterialTheme.typography.h2,
        )

        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.spaceSmall))

        // Only the horizontal gap between chips is set, so wrapped lines keep FlowRow's default
        // cross-axis spacing.
        FlowRow(
            mainAxisSpacing = LocalJungleDimensions.current.spaceSmall,
        ) {
            // Each chip's lambda captures its own query, so a click reports that exact string. An
            // empty list leaves just the heading and spacer, and duplicate strings give duplicate
            // chips.
            queries.forEach { query ->
                AssistChip(
                    onClick = { onQueryClick(query) },
                    label = { Text(query) },
                )
            }
        }
    }
}

/**
 * Loading skeleton for the search main page: a title placeholder followed by
 * rows of four, three and two placeholder boxes.
 */
@Composable
internal fun LoadingSkeleton() {
    // One size is shared by all nine skeleton boxes.
    val boxSize = 72.dp
    Column(modifier = Modifier.padding(horizontal = LocalJungleDimensions.current.spaceLarge)) {
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.spaceExtraLarge))
        // This fixed 156 by 24 dp box stands in for the heading text.
        Box(modifier = Modifier.size(156.dp, 24.dp).placeholder(true))
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.spaceLarge))
        Row(
            horizontalArrangement =
                Arrangement.spacedBy(LocalJungleDimensions.current.spaceMedium),
        ) {
            // The first row is 4 × 72 = 288 dp of boxes plus three spaceMedium gaps, and each
            // later row drops one box.
            repeat(4) {
                ShapedBox(boxSize)
            }
        }

        // Using spaceMedium here matches the horizontal gap, so the rows read as an even grid.
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.spaceMedium))

        Row(
            horizontalArrangement =
                Arrangement.spacedBy(LocalJungleDimensions.current.spaceMedium),
        ) {
            repeat(3) {
                ShapedBox(boxSize)
            }
        }

        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.spaceMedium))

        Row(
            horizontalArrangement =
                Arrangement.spacedBy(LocalJungleDimensions.current.spaceMedium),
        ) {
            repeat(2) {
                ShapedBox(boxSize)
            }
        }
    }
}
