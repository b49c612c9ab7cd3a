/*
 * Builds the item lambda that a lazy list calls for each index to draw one loading-state search
 * row. The outer Row pairs a left group with a full-width box. The left group holds a square
 * block, a column of bars and a fixed gap. The full-width box pins a small rounded square to its
 * bottom-end corner. Every block is marked with placeholder(true), and sizes come from the
 * caller's Dp arguments plus the jungle grid dimensions. The index argument is never read, so
 * every row is identical.
 */
package io.renvanor.customer.feature.search.components.searchresults

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import io.renvanor.customer.uicore.extensions.placeholder
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

// Placeholder row shaped like a search result: image, three text lines and an action icon.
internal fun SearchResultsListItem(
    contentPadding: Dp,
    titleSpacing: Dp,
    subtitleSpacing: Dp,
    bodySpacing: Dp,
    dividerWidth: Dp,
    cornerRadius: Dp,
): @Composable LazyItemScope.(index: Int) -> Unit = {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(LocalJungleDimensions.current.grid0_5))
            .background(AppTheme.colors.background)
            .padding(LocalJungleDimensions.current.grid0_5)
    ) {
        // The left group is only as wide as its children, so the following fillMaxWidth box gets
        // whatever row width remains.
        Row {
            // Square image block with side contentPadding, for example 96 dp from the skeleton,
            // giving a 96 by 96 block.
            Box(
                modifier = Modifier
                    .size(contentPadding)
                    .placeholder(true)
            )
            Spacer(modifier = Modifier.width(LocalJungleDimensions.current.grid1))
            // This column is exactly as tall as the image. SpaceBetween pushes the two-bar group
            // to the top and the single bar to the bottom edge.
            Column(
                modifier = Modifier.height(contentPadding),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Column {
                    // The top bar is subtitleSpacing wide and grid3 tall, so it stands out above
                    // the thinner grid0_5 bars.
                    Box(
                        modifier = Modifier
                            .size(subtitleSpacing, LocalJungleDimensions.current.grid3)
                            .placeholder(true)
                    )
                    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid0_25))
                    Box(
                        modifier = Modifier
                            .size(bodySpacing, LocalJungleDimensions.current.grid0_5)
                            .placeholder(true)
                    )
                }
                // The bottom bar lines up with the image's bottom edge because of SpaceBetween in
                // the parent column.
                Box(
                    modifier = Modifier
                        .size(titleSpacing, LocalJungleDimensions.current.grid0_5)
                        .placeholder(true)
                )
            }
            // The grid3 gap keeps the text bars away from the icon area on the right.
            Spacer(modifier = Modifier.width(LocalJungleDimensions.current.grid3))
        }
        // This box matches the image height, so BottomEnd alignment places the icon at the row's
        // lower-right corner.
        Box(
            modifier = Modifier
                .height(contentPadding)
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomEnd
        ) {
            // Square icon block with side dividerWidth, rounded by cornerRadius; from the skeleton
            // this is 28 dp with a 6 dp radius.
            Box(
                modifier = Modifier
                    .size(dividerWidth)
                    .clip(RoundedCornerShape(cornerRadius))
                    .placeholder(true)
            )
        }
    }

    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid3))
}
