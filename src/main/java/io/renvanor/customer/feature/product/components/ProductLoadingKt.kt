/*
 * Draws a fixed skeleton: one column of full-width and fixed-size boxes, each with the placeholder
 * modifier switched on, separated by spacers taken from the shared grid dimensions. Nothing
 * depends on state or parameters, so every call lays out the same shapes. The column carries a
 * test tag read from a string resource, so UI tests can find this skeleton by that text.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dravirel.getgoodys.R
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.extensions.placeholder
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
fun ProductLoading() {
    // The padding has no top edge; the top offset comes from the first spacer instead.
    Column(
        modifier =
        Modifier
            .testTag(stringResource(R.string.test_tag_product_loading))
            .padding(
                start = LocalJungleDimensions.current.grid2,
                end = LocalJungleDimensions.current.grid2,
                bottom = LocalJungleDimensions.current.grid3
            )
    ) {
        // statusBarsPadding comes before height, so the spacer is the status bar inset plus 56.dp
        // tall, whatever inset the device has.
        Spacer(modifier = Modifier.statusBarsPadding().height(56.dp))

        // This is the tallest block, 254.dp across the full width. placeholder gets a constant
        // true, so nothing here ever turns it off.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(254.dp)
                .placeholder(true)
        )

        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid4))
        // A full-width 24.dp bar sits over a shorter 104.dp-wide one, with only a grid1 gap
        // between them.
        Box(modifier = Modifier.fillMaxWidth().height(24.dp).placeholder(true))
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid1))
        Box(modifier = Modifier.size(104.dp, 24.dp).placeholder(true))

        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid4))
        // SpaceBetween pushes the 48.dp-wide box to the start and the 132.dp-wide one to the end.
        // The shorter box is centred against the 48.dp-high one.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.size(48.dp, 24.dp).placeholder(true))
            Box(modifier = Modifier.size(132.dp, 48.dp).placeholder(true))
        }

        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid4))
        // A 162.dp heading bar is followed by three 16.dp-high bars; the last one is cut to 90.dp
        // wide, and grid1 gaps separate the thin bars.
        Box(modifier = Modifier.size(162.dp, 24.dp).placeholder(true))
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid2))
        Box(modifier = Modifier.fillMaxWidth().height(16.dp).placeholder(true))
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid1))

        Box(modifier = Modifier.fillMaxWidth().height(16.dp).placeholder(true))
        Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid1))
        Box(modifier = Modifier.size(90.dp, 16.dp).placeholder(true))
    }
}
