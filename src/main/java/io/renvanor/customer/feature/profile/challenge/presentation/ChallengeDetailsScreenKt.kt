/*
 * Shows the details of one challenge. ChallengeDetailsScreen collects the view model's UI state
 * and sends an Init action once, then passes the state and navigation callbacks to the stateless
 * ChallengeDetailsContent. The content places a non-clickable ChallengeCard and a terms paragraph
 * under a top bar that navigates back. A promo code applied from the card goes to promo-code
 * navigation. Tapping the highlighted terms phrase sends TermsClickedAction to the view model,
 * then opens the web view with the challenge's terms link.
 */
package io.renvanor.customer.feature.profile.challenge.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.RenvanorTopAppBar
import io.renvanor.customer.feature.profile.challenge.ui.components.ChallengeCard
import io.renvanor.customer.feature.profile.challenge.ui.components.ChallengeState
import io.renvanor.customer.uicore.theme.LocalColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography
import timber.log.Timber

@Composable
internal fun ChallengeDetailsScreen(
    challengeCardViewModel: ChallengeCardViewModel,
    navigateBack: () -> Unit,
    navigateToPromoCode: (String) -> Unit,
    navigateToWebView: (String) -> Unit,
) {
    // Each emission of uiState recomposes the screen with the new state.
    val state by challengeCardViewModel.uiState.collectAsState()

    // The Unit key makes Init run once, when the screen enters composition, and not again on
    // recomposition or state changes.
    LaunchedEffect(Unit) {
        challengeCardViewModel.onAction(ChallengeAction.Init(false, false, true))
    }

    // The terms callback calls onAction before navigateToWebView, so the view model gets
    // TermsClickedAction before navigation starts.
    ChallengeDetailsContent(
        challengeInfo = state,
        navigateBack = {
            navigateBack()
        },
        copiedPromo = {
            navigateToPromoCode(it)
        },
        onTermsClicked = {
            challengeCardViewModel.onAction(ChallengeAction.TermsClickedAction)
            navigateToWebView(it)
        },
    )
}

@Composable
internal fun ChallengeDetailsContent(
    challengeInfo: ChallengeState?,
    navigateBack: () -> Unit,
    copiedPromo: (String) -> Unit,
    onTermsClicked: (String) -> Unit,
) {
    Scaffold(
        topBar = {
            RenvanorTopAppBar(
                title = stringResource(R.string.challenge_profile_section_title),
                onNavigationAction = navigateBack,
            )
        },
    ) { contentPadding ->
        if (challengeInfo != null) {
            // Reached only for non-null state, so a null state shows just the top bar. Each side's
            // padding is the scaffold inset plus grid3. Start and end use the layout direction, so
            // they swap in right-to-left layouts.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalColors.current.background)
                    .padding(
                        start = contentPadding.calculateStartPadding(LocalLayoutDirection.current) +
                            LocalJungleDimensions.current.grid3,
                        top = contentPadding.calculateTopPadding() + LocalJungleDimensions.current.grid3,
                        end = contentPadding.calculateEndPadding(LocalLayoutDirection.current) +
                            LocalJungleDimensions.current.grid3,
                        bottom = contentPadding.calculateBottomPadding() + LocalJungleDimensions.current.grid3,
                    ),
                verticalArrangement = Arrangement.Top,
            ) {
                // remember(copiedPromo) keeps the same PromoCodeAction instance across
                // recompositions until the callback itself changes.
                ChallengeCard(
                    challengeCardUiState = challengeInfo,
                    onClick = EmptyAction,
                    onApplyPromoClick = remember(copiedPromo) { PromoCodeAction(copiedPromo) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = false,
                )
                Spacer(modifier = Modifier.height(LocalJungleDimensions.current.grid3))
                // The wrapper is rebuilt when the callback or the state changes, so the link it
                // passes always comes from the challenge on screen.
                TermsAndConditionsText(
                    remember(onTermsClicked, challengeInfo) { SubmitPromoCodeAction(onTermsClicked, challengeInfo) }
                )
            }
        }
    }
}

@Composable
fun TermsAndConditionsText(onClick: () -> Unit) {
    val termsAndConditions = stringResource(R.string.challenge_info_terms_and_conditions)
    val termsAndConditionsHighLight = stringResource(R.string.challenge_info_terms_and_conditions_highlight)
    val highlightStyle = SpanStyle(
        color = LocalColors.current.primary,
        fontWeight = FontWeight.Bold,
    )
    // The highlighted part is tagged with its own text so clicks on it can be detected
    val annotatedString = buildAnnotatedString {
        // indexOf finds the first occurrence of the highlight, and end is exclusive. For example,
        // "Read the terms here" with highlight "terms" gives start 9 and end 14.
        val start = termsAndConditions.indexOf(termsAndConditionsHighLight)
        val end = start + termsAndConditionsHighLight.length
        append(termsAndConditions)
        addStyle(
            style = highlightStyle,
            start = start,
            end = end
        )
        // The highlight text serves as both tag and value. The click handler looks up this tag, so
        // only offsets in [start, end) match.
        addStringAnnotation(
            tag = termsAndConditionsHighLight,
            annotation = termsAndConditionsHighLight,
            start = start,
            end = end
        )
    }
    val textStyle = LocalJungleTypography.current.paragraph.small.regular.copy(color = LocalColors.current.onBackground)

    // Querying offset..offset returns only annotations that cover the tapped character. Taps
    // outside the highlight return an empty list and do nothing.
    ClickableText(
        text = annotatedString,
        style = textStyle,
        onClick = { offset ->
            annotatedString.getStringAnnotations(termsAndConditionsHighLight, offset, offset)
                .firstOrNull()
                ?.let { annotation ->
                    Timber.d("Clicked text!: ${annotation.item}")

                    onClick()
                }
        }
    )
}
