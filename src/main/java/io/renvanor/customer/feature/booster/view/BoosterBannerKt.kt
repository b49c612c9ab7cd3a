/*
 * Draws the booster banner: a progress bar clipped by TooltipArrowShape sits behind a row holding
 * a gift image and up to three lines of text, all wrapped in AnimatedVisibility. The caller's
 * progress drives two things: the bar fills toward it through animateFloatAsState, and the raw
 * value goes to animateRotation, so the gift shakes on each change while showGift is set.
 * isAnimated only switches the delays and the fade transitions; with it off the bar still moves
 * over one second.
 */
package io.renvanor.customer.feature.booster.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.renvanor.common.extensions.testTag
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.customer.uicore.theme.BoosterProgressColor
import io.renvanor.customer.uicore.theme.MutableThemeColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import com.dravirel.getgoodys.R

/**
 * Base height of the banner row and the gift icon; large banners add SpacingLarge to it for the
 * outer box.
 */
val IconSize = 56.dp
val SpacingSmall = 8.dp
/**
 * SpacingMedium and SpacingLarge both resolve to SpacingSmall, so all three equal 8.dp.
 */
val SpacingMedium = SpacingSmall
val SpacingLarge = SpacingMedium

/** Track behind the booster progress. */
internal val MutableThemeColors.progressBackground get() = divider

@Composable
fun BoosterBanner(
    modifier: Modifier = Modifier,
    progress: Float,
    text: AnnotatedString,
    large: Boolean = false,
    rotating: Boolean = true,
    isVisible: Boolean = true,
    isAnimated: Boolean = true,
    showGift: Boolean = false,
) {
    // Fills the bar toward progress linearly over 1000 ms, first waiting 300 ms when animated; a
    // jump from 0.2 to 0.5 still takes a full second even with isAnimated false.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec =
        tween(
            durationMillis = 1000,
            delayMillis = if (isAnimated) 300 else 0,
            easing = LinearEasing,
        ),
    )
    // Keyed on isAnimated so the spring fade pair is built once and rebuilt only when the flag
    // flips; with the flag off the banner appears and disappears at once.
    val (enterTransition, exitTransition) = remember(isAnimated) {
        if (isAnimated) {
            fadeIn(spring(stiffness = 300f)) to fadeOut(spring(stiffness = 300f))
        } else {
            EnterTransition.None to ExitTransition.None
        }
    }
    // With the 8.dp spacing a large banner's box is 64.dp tall instead of 56.dp, while the row
    // below stays 56.dp, leaving room under it for the bar.
    val iconSize = remember(large) { if (large) IconSize + SpacingLarge else IconSize }

    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = enterTransition,
        exit = exitTransition,
    ) {
        Box(
            modifier = Modifier.height(iconSize),
        ) {
            LinearProgressIndicator(
                progress = animatedProgress,
                modifier =
                Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // When rotating, the bar is pushed down by SpacingSmall converted to
                        // pixels in this layer's density; shape and clip then cut the bar to the
                        // outline for the chosen size.
                        if (rotating) translationY = SpacingSmall.toPx()
                        shape = TooltipArrowShape(large)
                        clip = true
                    },
                color = BoosterProgressColor,
                backgroundColor = AppTheme.colors.progressBackground,
            )
            // Declared after the indicator, so the row is drawn on top of it inside the Box.
            Row(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .height(IconSize),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                var imageModifier = Modifier.padding(
                    horizontal = LocalJungleDimensions.current.horizontalSpacing,
                    vertical = LocalJungleDimensions.current.verticalSpacing,
                )
                // The shake is chained onto the padding only when showGift is true; it keys on the
                // raw progress, not animatedProgress, so it starts once per change and, when
                // animated, 370 ms after it, 70 ms later than the bar.
                if (showGift) {
                    imageModifier = imageModifier.then(
                        Modifier.animateRotation(
                            enabled = isVisible,
                            progress = progress,
                            delayMillis = if (isAnimated) 370L else 0L,
                        ),
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.emoji_gift),
                    contentDescription = null,
                    modifier = imageModifier,
                )
                // Long text is cut to three lines with an ellipsis; the test tag comes from a
                // string resource so tests can find this Text.
                Text(
                    text = text,
                    modifier =
                    Modifier
                        .padding(end = LocalJungleDimensions.current.horizontalSpacing)
                        .testTag(stringResource(R.string.test_tag_booster_banner_text)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = LocalJungleTypography.current.paragraph.small.regular,
                )
            }
        }
    }
}
