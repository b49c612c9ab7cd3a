/*
 * Builds a placeholder skeleton for the category details screen from boxes marked with
 * placeholder(true). TopSection stacks three parts in order: an elevated, horizontally scrolling
 * row of chip boxes from LoadingSkeleton, the spacer and bar from BottomSection, and then
 * ProductCardGrid called with no arguments.
 */
package io.renvanor.customer.feature.categorydetails.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import io.renvanor.customer.uicore.component.productcards.ProductCardGrid
import io.renvanor.customer.uicore.extensions.placeholder
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Every chip box in LoadingSkeleton uses these two values; the 20dp radius is more than half the
 * 28dp height, so each chip's ends are fully rounded.
 */
private val PlaceholderHeight = 28.dp
private val PlaceholderCornerRadius = 20.dp

@Composable
fun TopSection() {
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background),
    ) {
        // zIndex(1f) draws this Surface above its later siblings, so its elevation shadow falls
        // over them rather than under.
        Surface(
            modifier = Modifier.zIndex(1f),
            elevation = LocalJungleDimensions.current.elevation1,
        ) {
            LoadingSkeleton()
        }

        BottomSection()

        ProductCardGrid()
    }
}

/**
 * Has no root layout of its own, so the caller places its Spacer and Row; inside TopSection's
 * Column they stack vertically.
 */
@Composable
fun BottomSection() {
    Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid1))

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.onSurface),
    ) {
        // Padding comes before width and height, so the Box is 90dp plus twice grid2 wide; the
        // background fills that whole area, while the placeholder covers only the inner 90dp by
        // grid2.
        Box(
            modifier = Modifier
                .background(AppTheme.colors.onSurface)
                .padding(
                    horizontal = LocalJungleDimensions.current.grid2,
                    vertical = LocalJungleDimensions.current.grid1,
                )
                .width(90.dp)
                .height(LocalJungleDimensions.current.grid2)
                .placeholder(true)
        )
    }
}

@Composable
fun LoadingSkeleton() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalJungleDimensions.current.grid1)
            .horizontalScroll(rememberScrollState()),
    ) {
        // Three groups of placeholder chips with different widths
        repeat(3) {
            // Here width and height come before padding, so the outer size stays 70dp by 28dp and
            // the clipped placeholder shrinks to 70dp minus twice grid0_5.
            Box(
                modifier = Modifier
                    .width(70.dp)
                    .height(PlaceholderHeight)
                    .padding(horizontal = LocalJungleDimensions.current.grid0_5)
                    .clip(RoundedCornerShape(PlaceholderCornerRadius))
                    .placeholder(true)
            )

            Spacer(modifier = Modifier.width(LocalJungleDimensions.current.grid1))

            Box(
                modifier = Modifier
                    .width(90.dp)
                    .height(PlaceholderHeight)
                    .padding(horizontal = LocalJungleDimensions.current.grid0_5)
                    .clip(RoundedCornerShape(PlaceholderCornerRadius))
                    .placeholder(true)
            )
            Spacer(modifier = Modifier.width(LocalJungleDimensions.current.grid1))

            Box(
                modifier = Modifier
                    .width(LocalJungleDimensions.current.grid8)
                    .height(PlaceholderHeight)
                    .padding(horizontal = LocalJungleDimensions.current.grid0_5)
                    .clip(RoundedCornerShape(PlaceholderCornerRadius))
                    .placeholder(true)
            )
            // This trailing spacer also separates one group from the next; three repeats give nine
            // chips and nine spacers, and horizontalScroll lets them run past the screen edge.
            Spacer(modifier = Modifier.width(LocalJungleDimensions.current.grid1))
        }
    }
}
