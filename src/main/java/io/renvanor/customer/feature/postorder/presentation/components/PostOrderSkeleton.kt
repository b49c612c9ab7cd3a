/*
 * Draws a placeholder layout of shimmering boxes for the post-order screen. An outer column stacks
 * a short full-width banner box over an inner column of blocks: one bordered block, one taller
 * block and four equal rows. Every box gets shimmerBrush(true) as its last modifier, so the effect
 * fills only the area left after padding and clipping. The inner column's spacedBy arrangement
 * supplies the gaps between blocks.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.facebook.internal.security.B
import io.renvanor.customer.uicore.extensions.placeholder as shimmerBrush
import io.renvanor.customer.uicore.theme.AppTheme as RenvanorTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions as LocalDimens

@Composable
fun PostOrderSkeleton() {
    Column(
        modifier = Modifier
            .padding(bottom = B().large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxHeight with a fraction just under 0.2 gives this banner about a fifth of the
        // height the outer column offers. The border uses RectangleShape, so its corners stay
        // square.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.19999999f)
                .border(
                    BorderStroke(B().extraSmall, RenvanorTheme.colors.border),
                    RectangleShape
                )
                .shimmerBrush(true)
        )
        // graphicsLayer moves the drawn column 75 pixels to the left at draw time only; layout,
        // measured size and padding still apply at the original position.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = B().medium)
                .graphicsLayer { translationX = -75f },
            verticalArrangement = Arrangement.spacedBy(B().medium),
            horizontalAlignment = Alignment.Start
        ) {
            // Modifier order matters here: both paddings run before clip, border and shimmer, so
            // those draw only inside the inset area. With height 100.dp, the visible block is
            // 100.dp minus the medium bottom inset, narrowed by small on each side.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(horizontal = B().small)
                    .padding(bottom = B().medium)
                    .clip(RoundedCornerShape(3.dp))
                    .border(
                        BorderStroke(B().extraSmall, RenvanorTheme.colors.border),
                        RectangleShape
                    )
                    .shimmerBrush(true)
            )
            // Uses the same inset chain as the block above, but is twice as tall and has no
            // border.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .padding(horizontal = B().small)
                    .padding(bottom = B().medium)
                    .clip(RoundedCornerShape(3.dp))
                    .shimmerBrush(true)
            )
            // The inclusive range 1..4 draws four identical rows. These rows have no bottom
            // padding, so the gaps between them come only from the column's spacedBy value.
            for (i in 1..4) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp)
                        .padding(horizontal = LocalDimens.current.small)
                        .clip(RoundedCornerShape(3.dp))
                        .shimmerBrush(true)
                )
            }
        }
    }
}

/** The skeleton, as the post-order screen shows it while loading. */
@Composable
fun PostOrderLoading() = PostOrderSkeleton()
