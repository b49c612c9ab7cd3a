/*
 * Builds a Compose screen that presents challenge information: a cropped header image, an
 * uppercased title with an inverted-colour highlight, description lines with bold highlights, a
 * tappable terms text, and two actions. NewChallengeInfoScreen reads the view state from the view
 * model and sends ScreenOpened once. It then routes navigation effects from the view model's
 * action flow to the navigateHome and navigateToWebView callbacks. Every user tap becomes a
 * NewChallengeInfoAction passed back through processAction, so the view model is the single entry
 * point for both lifecycle and click events. Layout is nested: content column, then body and
 * buttons, then title, description, terms and action controls.
 */
package io.renvanor.customer.feature.newchallenge.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import io.renvanor.customer.uicore.component.ButtonVariant
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleColors as LocalColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import com.dravirel.getgoodys.R

/**
 * Emits its children straight into the caller's layout without a container of its own, so it
 * stacks vertically only because NewChallengeInfoContent calls it inside a Column.
 */
@Composable
fun ChallengeInfoBody(
    detailsLines: List<ChallengeDetailsLine>,
    onTermsClick: () -> Unit
) {
    val space = LocalJungleDimensions.current
    ChallengeInfoTitle(
        modifier = Modifier.padding(horizontal = space.grid2)
    )

    Spacer(modifier = Modifier.height(space.grid2_5))

    ChallengeInfoText(detailsLines)

    Spacer(modifier = Modifier.height(space.grid3))
    TermsAndConditionsText(
        onClick = onTermsClick,
        modifier = Modifier.padding(horizontal = space.grid2)
    )

    Spacer(modifier = Modifier.height(space.grid5))
}

@Composable
fun ColumnScope.ChallengeInfoActions(
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit
) {
    val space = LocalJungleDimensions.current
    Button(
        onClick = onPrimaryAction,
        text = stringResource(R.string.challenge_info_primary_action),
        modifier = Modifier.fillMaxWidth().padding(horizontal = space.grid2),
        variant = ButtonVariant.SECONDARY
    )
    Spacer(modifier = Modifier.height(space.grid5))
    SecondaryActionButton(
        onClick = onSecondaryAction,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(horizontal = space.grid2)
    )
}

@Composable
fun ChallengeInfoDescription(
    detailsLines: List<ChallengeDetailsLine>
) {
    val space = LocalJungleDimensions.current
    val lines = detailsLines
    // Keyed on the list, so the styled text is rebuilt only when detailsLines changes, not on
    // every recomposition.
    val descriptionText = remember(lines) {
        val lineTexts = lines.mapIndexed { index, line ->
            buildAnnotatedString {
                // Start and end of the highlighted part of the line, or null when there is none
                val highlight = androidx.cardview.widget.a.n(line.description, line.highlight)
                append(line.description)
                // A line without a highlight range is appended unstyled.
                if (highlight != null) {
                    // The first and second values are used as start and end offsets within this
                    // line's own text, with the end exclusive as AnnotatedString ranges are.
                    addStyle(
                        SpanStyle(fontWeight = androidx.compose.ui.text.font.FontWeight.Bold),
                        highlight.first,
                        highlight.second
                    )
                }
                // Separates lines without a trailing break; three lines produce two newline
                // characters.
                if (index != lines.lastIndex) append("\n")
            }
        }
        // Appending each per-line AnnotatedString shifts its spans by the current length, so every
        // bold range still lands on its own line in the joined text.
        buildAnnotatedString {
            lineTexts.forEach { append(it) }
        }
    }
    Text(
        text = descriptionText,
        modifier = Modifier.padding(horizontal = space.grid2),
        color = LocalColors.current.slot1,
        style = LocalJungleTypography.current.paragraph.medium.medium
    )
}

/**
 * Thin wrapper that forwards the lines unchanged to ChallengeInfoDescription.
 */
@Composable
fun ChallengeInfoText(
    detailsLines: List<ChallengeDetailsLine>
) {
    ChallengeInfoDescription(detailsLines)
}

/**
 * Needs ColumnScope because ChallengeInfoActions centres its secondary button with Column
 * alignment.
 */
@Composable
fun ColumnScope.ChallengeInfoButtons(
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit
) {
    ChallengeInfoActions(
        onPrimaryAction = onPrimaryAction,
        onSecondaryAction = onSecondaryAction
    )
}

@Composable
fun ChallengeBackground(modifier: Modifier) {
    // A null contentDescription marks the image as decorative for accessibility, and Crop fills
    // the bounds while keeping the aspect ratio and clipping any overflow.
    Image(
        painter = painterResource(R.drawable.challenge_background),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun NewChallengeInfoContent(
    viewState: NewChallengeInfoViewState,
    onAction: (NewChallengeInfoAction) -> Unit
) {
    val space = LocalJungleDimensions.current
    // Children are laid out top to bottom in call order: image, body, then buttons, with a bottom
    // padding of grid2_5 under the whole column.
    Column(
        modifier = androidx.activity.p.M0(Modifier.fillMaxSize())
            .background(AppTheme.colors.background)
            .padding(bottom = space.grid2_5)
    ) {
        ChallengeBackground(
            androidx.activity.e.r(Modifier.fillMaxWidth())
                .padding(start = space.grid4)
        )
        Spacer(modifier = Modifier.height(space.grid4))

        // Terms taps are turned into an action here rather than navigating directly, leaving the
        // decision to the view model.
        ChallengeInfoBody(
            detailsLines = viewState.detailsLines,
            onTermsClick = {
                onAction(NewChallengeInfoAction.TermsAndConditionsClicked)
            }
        )

        Spacer(modifier = Modifier.height(space.grid2))
        ChallengeInfoButtons(
            onPrimaryAction = { onAction(NewChallengeInfoAction.PrimaryActionClicked) },
            onSecondaryAction = { onAction(NewChallengeInfoAction.SecondaryActionClicked) }
        )
    }
}

@Composable
fun NewChallengeInfoScreen(
    viewModel: NewChallengeInfoViewModel,
    navigateHome: () -> Unit,
    navigateToWebView: (String) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // collectAsState recomposes the content each time uiState emits a new state.
    val viewState by viewModel.uiState.collectAsState()

    // Keyed on Unit, so this runs once each time the screen enters composition; ScreenOpened is
    // sent before effect collection begins.
    LaunchedEffect(Unit) {
        viewModel.processAction(NewChallengeInfoAction.ScreenOpened)
        // Suspends for the rest of the effect, starting collection each time the lifecycle reaches
        // STARTED and cancelling it when it falls below.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.actionFlow.collect { effect ->
                when (effect) {
                    is NewChallengeEffect.NavigationEffect.CloseEffect -> {
                        navigateHome()
                    }

                    is NewChallengeEffect.NavigationEffect.ToWebView -> {
                        navigateToWebView(effect.url)
                    }
                }
            }
        }
    }

    // Passing processAction directly means clicks go through the same entry point as ScreenOpened.
    NewChallengeInfoContent(
        viewState = viewState,
        onAction = viewModel::processAction
    )
}

@Composable
fun ChallengeInfoTitle(
    modifier: Modifier = Modifier
) {
    // Both strings are uppercased so the highlight has the same casing as the title it is paired
    // with.
    val fullText = stringResource(R.string.challenge_info_title).uppercase()
    val highlight = stringResource(R.string.challenge_info_title_highlight).uppercase()

    val annotated = androidx.appcompat.resources.c.q(
        fullText,
        highlight,
        SpanStyle(
            color = AppTheme.colors.background,
            background = AppTheme.colors.onBackground
        )
    )

    Text(
        text = annotated,
        color = LocalColors.current.slot9,
        style = LocalJungleTypography.current.heading.large,
        modifier = modifier
    )
}

@Composable
fun SecondaryActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // ClickableText takes an AnnotatedString, so the plain resource string is wrapped without
    // adding styles.
    ClickableText(
        text = AnnotatedString(stringResource(R.string.challenge_info_secondary_action)),
        modifier = modifier,
        style = LocalJungleTypography.current.label.m.bold.copy(
            color = LocalColors.current.slot9
        ),
        onClick = ActionCallbackLambda(onClick)
    )
}

@Composable
fun TermsAndConditionsText(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val fullText = stringResource(R.string.challenge_info_terms_and_conditions)
    val highlight = stringResource(R.string.challenge_info_terms_and_conditions_highlight)

    // Start and end of the highlighted part of the text, or null when there is none
    val highlightRange = remember(highlight, fullText) {
        androidx.cardview.widget.a.n(fullText, highlight)
    }

    val annotated = buildAnnotatedString {
        append(fullText)
        if (highlightRange != null) {
            // Only the highlighted span gets the onBackground colour and bold weight; the rest
            // keeps the secondary colour from the base style.
            addStyle(
                SpanStyle(
                    color = AppTheme.colors.onBackground,
                    fontWeight = LocalJungleTypography.current.label.s.bold.fontWeight
                ),
                highlightRange.first,
                highlightRange.second
            )
        }
    }

    // The highlight only changes how its span looks; taps are detected by ClickableText over the
    // whole text layout.
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = LocalJungleTypography.current.paragraph.small.regular.copy(
            color = AppTheme.colors.secondary
        ),
        onClick = ActionCallbackLambda2(onClick)
    )
}
