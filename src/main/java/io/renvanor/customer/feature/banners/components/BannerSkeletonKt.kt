/*
 * Draws a loading skeleton: a full-screen column on the surface color, kept below the status bar
 * and inset horizontally by grid2, stacks placeholder blocks for an image, a title and three text
 * lines. Each block has a fixed dp size or the full width, and its gap from the block above is top
 * padding of grid3, grid2 or grid1.
 */
package io.renvanor.customer.feature.banners.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.renvanor.customer.uicore.extensions.placeholder
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

@Composable
fun BannerSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.surface)
            .statusBarsPadding()
            .padding(horizontal = JungleDimensionsProvider.LocalJungleDimensions.current.grid2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Image block: its height is the width divided by 2.1923077, so a 360dp-wide column gives
        // about 164dp.
        Box(modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2.1923077f)
            .placeholder(visible = true),)
        // Title-sized block. The padding comes before the size and placeholder modifiers, so the
        // grid3 top gap sits outside the 162 by 24 area that they apply to.
        Box(modifier = Modifier
            .padding(
                top = JungleDimensionsProvider.LocalJungleDimensions.current.grid3,
                start = 0.dp,
                end = 0.dp,
                bottom = 0.dp,
            )
            .width(162.dp)
            .height(24.dp)
            .placeholder(visible = true),
            )
        // First of three 16dp text lines; the last line is only 90dp wide, so the group ends on a
        // short line.
        Box(modifier = Modifier
            .padding(
                top = JungleDimensionsProvider.LocalJungleDimensions.current.grid2,
                start = 0.dp,
                end = 0.dp,
                bottom = 0.dp,
            )
            .fillMaxWidth()
            .height(16.dp)
            .placeholder(visible = true),)
        Box(modifier = Modifier
            .padding(
                top = JungleDimensionsProvider.LocalJungleDimensions.current.grid1,
                start = 0.dp,
                end = 0.dp,
                bottom = 0.dp
            )
            .fillMaxWidth()
            .height(16.dp)
            .placeholder(visible = true),)
        Box(modifier = Modifier
            .padding(
                top = JungleDimensionsProvider.LocalJungleDimensions.current.grid1,
                start = 0.dp,
                end = 0.dp,
                bottom = 0.dp,
            )
            .width(90.dp)
            .height(16.dp)
            .placeholder(visible = true),)
    }
}
