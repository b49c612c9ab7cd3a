/*
 * Draws a row of pager dots, one per page of the given PagerState, where the current page's dot
 * widens into a pill that fills with the primary color. Each dot runs two animations: its outer
 * width, animated over a fixed 200 ms, and the width of a primary-colored fill drawn over a
 * shimmer background. The fill starts only after a LaunchedEffect clears a per-dot flag following
 * first composition, so the selected dot visibly grows its fill instead of appearing full.
 */
package io.renvanor.customer.feature.product.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * Unselected dots are 8 dp square, because the dot height is DotSpacing, which equals
 * DotSmallWidth; the selected dot stretches to 48 dp.
 */
private val DotSmallWidth = 8.dp
private val DotLargeWidth = 48.dp
private val DotSpacing = DotSmallWidth
private val DotCornerRadius = 16.dp
private val DotShape = RoundedCornerShape(DotCornerRadius)

@Composable
fun CustomHorizontalPagerIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    animationDuration: Int = 200,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalJungleDimensions.current.grid1),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Page indices run from 0 until pageCount; a pager with no pages draws nothing.
        repeat(pagerState.pageCount) {
            PagerIndicatorDot(pagerState, it, animationDuration)
        }
    }
}

@Composable
fun PagerIndicatorDot(pagerState: PagerState, pageIndex: Int, animationDuration: Int) {
    // Recomputed only when currentPage changes, so a dot's targets flip only on page switches.
    val isSelected = remember(pagerState.currentPage) {
        pageIndex == pagerState.currentPage
    }
    val activeColor = AppTheme.colors.primary
    // The outer width always animates over 200 ms, whatever animationDuration is passed in.
    val width = animateDpAsState(
        targetValue = if (isSelected) DotLargeWidth else DotSmallWidth,
        animationSpec = tween(durationMillis = 200, easing = LinearEasing)
    )
    // Starts true so the fill target on the first frame is 0 dp; the effect below clears it once.
    val showLoader = remember { mutableStateOf(true) }
    // The progress fill grows over animationDuration once the selected dot has been shown
    val containerWidth by animateDpAsState(
        targetValue = if (!showLoader.value && isSelected) DotLargeWidth else 0.dp,
        animationSpec = tween(
            durationMillis = if (isSelected) animationDuration else 200,
            easing = LinearEasing
        )
    )
    // Keyed on Unit, so it runs once per dot for as long as that dot stays in composition.
    LaunchedEffect(Unit) {
        ResetProgressBarVisibility(showLoader)
    }
    val backgroundShimmerBrush = AppTheme.colors.shimmer
    Box(
        modifier = Modifier
            .size(width = width.value, height = DotSpacing)
            .background(backgroundShimmerBrush, DotShape)
            .drawWithContent {
                // Paints the fill from the left edge; with containerWidth at 24 dp halfway through
                // its growth, the left half of a 48 dp pill shows primary over the shimmer.
                drawRoundRect(
                    color = activeColor,
                    topLeft = Offset(x = 0f, y = 0f),
                    size = Size(
                        width = containerWidth.toPx(),
                        height = DotSpacing.toPx()
                    ),
                    cornerRadius = CornerRadius(
                        DotCornerRadius.toPx(),
                        DotCornerRadius.toPx()
                    )
                )
            }
    )
}
