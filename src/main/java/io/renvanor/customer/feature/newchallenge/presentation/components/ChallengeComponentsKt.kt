/*
 * Compose components that draw a challenge badge row for a ChallengeOrderBadge.
 * ChallengeSplashScreen lays out, left to right inside a Surface, a tinted gift icon, the badge
 * texts and a large "+1" label, spaced by the theme's grid dimensions. ChallengeBadgeText shows
 * the badge's free-text title above a subtitle read from string resources. Each highlight string
 * is resolved and passed, together with the subtitle, into the annotated-string builder.
 * ChallengeCard passes its badge to ChallengeSplashScreen with the default modifier.
 */
package io.renvanor.customer.feature.newchallenge.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.dravirel.getgoodys.R
import io.renvanor.libraries.thejungle.foundation.LocalJungleColors as LocalColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography

@Composable
fun ChallengeSplashScreen(state: ChallengeOrderBadge, modifier: Modifier = Modifier) {
    Surface(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = LocalJungleDimensions.current.grid2,
                    horizontal = LocalJungleDimensions.current.grid3
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Box stretches to the height the row allows and centres the icon within it.
            GiftIcon(modifier = Modifier.fillMaxHeight())
            Spacer(modifier = Modifier.size(LocalJungleDimensions.current.grid1))
            // Weight 1 gives the text column all the width the fixed-size siblings leave, which
            // pushes the "+1" label to the row's end.
            ChallengeBadgeText(state = state, modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.size(LocalJungleDimensions.current.grid1))
            PlusOneLabel()
        }
    }
}

@Composable
fun ChallengeBadgeText(
    state: ChallengeOrderBadge,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center) {
        Text(
            text = state.title,
            style = LocalJungleTypography.current.heading.large
        )
        Spacer(modifier = Modifier.size(LocalJungleDimensions.current.grid0_5))
        val subtitle = stringResource(id = state.titleRes)
        // map is inline, so stringResource can be called per id here; the result is a new list on
        // each recomposition, but it compares by content.
        val highlights = state.highlightIds.map { stringResource(id = it) }
        val highlightStyle = SpanStyle(fontWeight = FontWeight.Bold)
        // The highlighted parts of the subtitle get their own span style
        val annotatedSubtitle = remember(subtitle, highlights) {
            // The keys compare by value, so the annotated text is rebuilt only when the resolved
            // subtitle or any highlight string changes, not on every recomposition.
            buildAnnotatedString {
                // The whole subtitle is appended once before the loop, and every highlight is
                // handed the same full subtitle, so the highlights work on one shared text.
                append(subtitle)
                for (highlight in highlights) {
                    androidx.appcompat.resources.c.u(this, subtitle, highlight, highlightStyle)
                }
            }
        }
        Text(
            text = annotatedSubtitle,
            style = LocalJungleTypography.current.heading.small
        )
    }
}

@Composable
fun PlusOneLabel() {
    // The label text is fixed and does not depend on the badge state; its colour matches the gift
    // icon's tint.
    Text(
        text = "+1",
        style = LocalJungleTypography.current.display.large,
        color = LocalColors.current.slot5
    )
}

@Composable
fun GiftIcon(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // A null content description marks the icon as decorative for accessibility services.
        Icon(
            painter = painterResource(R.drawable.ic_standard_card_giftcard),
            null,
            tint = LocalColors.current.slot5,
        )
    }
}

/** The challenge badge row, as the post-order screen calls its challenge card. */
@Composable
fun ChallengeCard(deliveryVibe: ChallengeOrderBadge) = ChallengeSplashScreen(deliveryVibe)
