/*
 * Draws a fixed home banner layout made only of empty boxes, each passed through
 * placeholder(true): a tall full-width block, a short line, a row of two blocks at opposite edges,
 * and a block whose height follows its width. It takes no data, so every call draws the same
 * shapes. Only the gaps come from LocalJungleDimensions; all other sizes are fixed dp values.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.renvanor.customer.uicore.extensions.placeholder
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

@Composable
internal fun HomeBannerContent() {
    // The horizontal grid2 padding narrows every child, so the full-width children and the width
    // the last block measures are both taken inside it.
    Column(
        modifier =
            Modifier
                .padding(
                    horizontal = LocalJungleDimensions.current.grid2
                ),
    ) {
        // background is chained before placeholder, so placeholder wraps the colored box. The
        // 202dp height is fixed and does not follow screen size.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(202.dp)
                    .background(
                        color = AppTheme.colors.background,
                    ).placeholder(true),
        )

        Box(
            modifier =
                Modifier
                    .padding(top = LocalJungleDimensions.current.grid1_5)
                    .width(80.dp)
                    .height(8.dp)
                    .placeholder(true),
        )

        // With fillMaxWidth and SpaceBetween, the two blocks sit at the left and right edges. In a
        // 328dp wide row the gap between them is 328 - 156 - 60 = 112dp.
        Row(
            Modifier
                .padding(top = LocalJungleDimensions.current.grid3)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Box(
                modifier =
                    Modifier
                        .width(156.dp)
                        .height(24.dp)
                        .placeholder(true),
            )

            Box(
                modifier =
                    Modifier
                        .width(60.dp)
                        .height(24.dp)
                        .placeholder(true),
            )
        }

        // BoxWithConstraints exposes maxWidth, so the inner block can use half of it as its
        // height, giving a 2:1 shape. With 328dp available it is 164dp tall. The top padding does
        // not reduce maxWidth.
        BoxWithConstraints(
            modifier =
                Modifier
                    .padding(top = LocalJungleDimensions.current.grid2)
                    .fillMaxWidth(),
        ) {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(maxWidth / 2)
                        .placeholder(true),
            )
        }

        // Adds 24dp below the last block so content after the banner does not touch it.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
