/*
 * Lays out popular searches as chips in a FlowRow that wraps onto new lines, with small spacing on
 * both axes. A click on any chip reports that chip's own text to the caller.
 */
package io.renvanor.customer.feature.search.components.mainpage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier

import com.google.accompanist.flowlayout.FlowRow

import io.renvanor.customer.uicore.component.PopularSearchChip
import io.renvanor.libraries.thejungle.foundation.LocalSpacing

@Composable
internal fun PopularSearchChips(
    searches: List<String>,
    onSearchClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Popular Chips
    FlowRow(
        modifier = modifier,
        mainAxisSpacing = LocalSpacing.current.small,
        crossAxisSpacing = LocalSpacing.current.small
    ) {
        for (search in searches) {
            // Keyed by the search text so each chip keeps its identity
            key(search) {
                // Each lambda captures the text from its own loop pass, so every chip reports its
                // own search. All chips receive the same false second argument.
                PopularSearchChip(
                    search,
                    false,
                    { onSearchClick(search) }
                )
            }
        }
    }
}
