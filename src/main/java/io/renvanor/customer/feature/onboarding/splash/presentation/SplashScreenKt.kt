/*
 * Shows the splash screen: a cropped background image, a logo at the top, and a title that fades
 * and slides up from the bottom half. SplashScreen waits 800 ms, sends Continue to the view model,
 * and collects the view model's events while the lifecycle is at least STARTED, passing each
 * Navigation route to navigateTo. A separate effect sets a remembered flag after the first
 * composition so that AnimatedVisibility animates the title in. buildHighlightedText gives the
 * title's highlighted phrase its own colour.
 */
@file:JvmName("SplashScreenKt")

package io.renvanor.customer.feature.onboarding.splash.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.LoadingIndicatorDimensions
import io.renvanor.customer.uicore.component.RenvanorLogoOptimized
import io.renvanor.customer.uicore.theme.LocalColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun SplashScreen(
    viewModel: SplashViewModel,
    navigateTo: (String) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The delay runs in its own coroutine so that collection of events starts at once and is
    // already running when Continue is sent 800 ms later. If the delay ran inline, collection
    // would begin only after the action had been sent.
    val coroutineScope = rememberCoroutineScope()
    // Starts false so AnimatedVisibility sees a change from hidden to visible and plays its enter
    // animation.
    var isSplashContentVisible by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        coroutineScope.launch {
            delay(800)
            viewModel.onAction(SplashAction.Continue)
        }
        // This call suspends the effect until the lifecycle is destroyed. It restarts collection
        // each time the lifecycle reaches STARTED and cancels it when the lifecycle drops below.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.events.collect { event ->
                when (event) {
                    is SplashEvent.Navigation -> {
                        navigateTo(event.route)
                    }
                }
            }
        }
    }

    SplashContent(isSplashContentVisible)

    // Reveal the title once the screen has been composed
    LaunchedEffect(Unit){
        // Had the flag started true, the title would appear at once with no fade or slide.
        isSplashContentVisible = true
    }
}

@Composable
internal fun SplashContent(
    isSplashContentVisible: Boolean
){
    // One fill-size modifier is shared by the outer Box and the background image, so both cover
    // the whole screen.
    val modifier = Modifier.fillMaxSize()
    val colors = LocalColors.current
    val dimensions = LocalJungleDimensions.current


    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.splash_background),
            contentDescription = "",
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
        // Lower half darkened by a gradient behind the title
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.5f)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, colors.background.copy(alpha = 0.5f))
                    )
                )
                .navigationBarsPadding()
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The fade and the slide both last 500 ms. An initialOffsetY of it starts the text one
            // full height of its own below its resting place.
            AnimatedVisibility(
                visible = isSplashContentVisible,
                enter = fadeIn(
                    animationSpec = tween(500)
                ) + slideInVertically(
                    animationSpec = tween(500),
                    initialOffsetY = { it }
                )
            ) {
                // The highlighted phrase is drawn in onBackground, and the rest of the title in
                // slot1 from the heading style.
                Text(
                    text = buildHighlightedText(
                        stringResource(R.string.splash_title),
                        stringResource(R.string.splash_title_highlight_text),
                        SpanStyle(color = LocalColors.current.onBackground)
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = LocalJungleDimensions.current.grid0_5,
                            end = LocalJungleDimensions.current.grid0_5,
                            bottom = LocalJungleDimensions.current.bottomPadding
                        ),
                    textAlign = TextAlign.Start,
                    style = LocalJungleTypography.current.heading.large.copy(color = LocalJungleColors.current.slot1)
                )
            }
        }
        // The top padding equals the logo size and is applied before the status bar inset, so the
        // logo sits that far below the status bar.
        RenvanorLogoOptimized(
            modifier = Modifier
                .padding(top = LoadingIndicatorDimensions.logoSize)
                .statusBarsPadding()
                .size(LoadingIndicatorDimensions.logoSize)
                .align(Alignment.TopCenter)
        )
    }
}

/**
 * The text with the first occurrence of highlight drawn in style.
 */
internal fun buildHighlightedText(text: String, highlight: String, style: SpanStyle): AnnotatedString =
    buildAnnotatedString {
        // For example, with text "Shop fresh today" and highlight "fresh", start is 5. The result
        // is "Shop " plain, "fresh" styled, then substring(10), which is " today", plain.
        val start = text.indexOf(highlight)
        // An empty highlight is found at index 0 and would add an empty styled span, and -1 means
        // no match. In both cases the text is appended unstyled.
        if (highlight.isEmpty() || start < 0) {
            append(text)
        } else {
            append(text.substring(0, start))
            withStyle(style) { append(highlight) }
            append(text.substring(start + highlight.length))
        }
    }

@Preview(showSystemUi = true, showBackground = true)
@Composable
internal fun SplashScreenPreview() {
    // Passes true so the title shows in the preview without running the effects or needing a view
    // model.
    SplashContent(true)
}
