/*
 * Models the two shapes a challenge card can take. Both share a name, a title resource and a terms
 * link. Progress data lives only on InProgress and the promo code only on Completed. The card
 * checks the subclass to decide what to draw.
 */
package io.renvanor.customer.feature.profile.challenge.ui.components

import androidx.annotation.StringRes
import io.renvanor.customer.feature.profile.challenge.ui.components.model.TimeLeft
import io.renvanor.customer.uicore.component.stages.model.Stage

internal sealed class ChallengeState {
    /**
     * Holds a string resource id, which the card resolves with stringResource.
     */
    abstract val title: Int
    abstract val challengeName: String
    abstract val termsAndConditionsLink: String

    /**
     * timeLeft and description may be null, and the card then omits them; stages feed the
     * StagesRow shown at the bottom.
     */
    data class InProgress(
        override val challengeName: String,
        @StringRes override val title: Int,
        override val termsAndConditionsLink: String,
        val timeLeft: TimeLeft?,
        val description: String?,
        val stages: List<Stage>
    ) : ChallengeState()

    data class Completed(
        override val challengeName: String,
        @StringRes override val title: Int,
        override val termsAndConditionsLink: String,
        val promoCode: String,
        val enabled: Boolean = true,
    ) : ChallengeState()
}

/** The profile's challenge card: the challenge it shows, or null while there is none. */
internal typealias ProfileChallengesCardState = ChallengeState?

/** The card shows while there is a challenge. */
internal val ProfileChallengesCardState.isVisible: Boolean get() = this != null
