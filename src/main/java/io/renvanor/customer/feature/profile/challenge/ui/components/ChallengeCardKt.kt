/*
 * Renders a clickable card for one challenge: a header row with the name and a time badge, then
 * the title and an optional description, then a bottom section chosen by state. ChallengeCard
 * passes the whole state down. It reads the fields that exist only on InProgress through safe
 * casts, so a Completed state hands null to those parts. ChallengeStatus then picks between a row
 * of stages and a promo button from the state's subclass.
 */
package io.renvanor.customer.feature.profile.challenge.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.profile.challenge.ui.components.model.TimeLeft
import io.renvanor.customer.uicore.component.Button
import io.renvanor.customer.uicore.component.stages.StagesRow
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography

/**
 * Card with an onClick parameter is an experimental Material API, which is why the opt-in is
 * needed; enabled = false turns off clicks on the whole card.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ChallengeCard(
    challengeCardUiState: ChallengeState,
    onClick: () -> Unit,
    onApplyPromoClick: (promoCode: String) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(all = LocalJungleDimensions.current.grid2),
    enabled: Boolean = true
) = Card(
    modifier = modifier,
    onClick = onClick,
    enabled = enabled
) {
    Column(
        modifier = Modifier.padding(contentPadding),
    ) {
        // For a Completed state the safe cast gives null, so TimeLeftBadge is called with no time
        // value.
        TimeLeftSection(
            text = challengeCardUiState.challengeName,
            timeLeft = (challengeCardUiState as? ChallengeState.InProgress)?.timeLeft,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.size(LocalJungleDimensions.current.grid1))

        // title is a string resource id resolved here; description exists only on InProgress, so a
        // Completed card shows just the title.
        ChallengeTexts(
            primaryText = stringResource(id = challengeCardUiState.title),
            secondaryText = (challengeCardUiState as? ChallengeState.InProgress)?.description
        )

        Spacer(modifier = Modifier.size(LocalJungleDimensions.current.grid2))

        ChallengeStatus(
            state = challengeCardUiState,
            onPromoClick = onApplyPromoClick
        )
    }
}

@Composable
private fun ChallengeTexts(
    primaryText: String,
    secondaryText: String?,
) {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = primaryText,
        style = LocalJungleTypography.current.heading.small,
    )

    // The spacer sits inside the check too, so a missing description leaves no extra gap under the
    // title.
    if (secondaryText != null) {
        Spacer(modifier = Modifier.size(LocalJungleDimensions.current.grid0_5))

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = secondaryText,
            style = LocalJungleTypography.current.paragraph.medium.regular,
        )
    }
}

@Composable
private fun ChallengeStatus(
    state: ChallengeState,
    onPromoClick: (promoCode: String) -> Unit
) {
    when (state) {
        is ChallengeState.InProgress -> {
            StagesRow(stages = state.stages)
        }

        is ChallengeState.Completed -> {
            // The click hands back this state's own promo code; Completed.enabled (default true)
            // governs only this button, separately from the card's enabled flag.
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onPromoClick(state.promoCode) },
                text = stringResource(R.string.challenge_card_apply_promo),
                enabled = state.enabled
            )
        }
    }
}

@Composable
private fun TimeLeftSection(
    text: String,
    timeLeft: TimeLeft?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the name whatever width the spacer and badge leave, and the one-line
        // ellipsis stops a long name from squeezing the badge out of the row.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalJungleTypography.current.heading.extraSmall,
        )
        Spacer(modifier = Modifier.size(LocalJungleDimensions.current.grid1))
        TimeLeftBadge(timeLeft)
    }
}
