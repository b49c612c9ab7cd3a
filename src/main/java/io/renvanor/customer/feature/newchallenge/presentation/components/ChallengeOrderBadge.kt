/*
 * Describes the two badge variants, which differ only in the subtitle resource and the two
 * highlight resources they supply. Only the title comes from the caller. ChallengeBadgeText reads
 * titleRes and highlightIds to build the styled subtitle.
 */
package io.renvanor.customer.feature.newchallenge.presentation.components

import androidx.annotation.StringRes
import com.dravirel.getgoodys.R

sealed class ChallengeOrderBadge(
    @StringRes val titleRes: Int,
    title: String,
    val highlightIds: List<Int>,
) {
    /**
     * Each data-class variant overrides this, so equality and copy are based only on the title.
     */
    abstract val title: String

    data class FinalStep(
        override val title: String
    ) : ChallengeOrderBadge(
        titleRes = R.string.challenge_order_badge_final_step_subtitle,
        title = title,
        highlightIds = listOf(
            R.string.challenge_order_badge_final_step_subtitle_highlight_badge,
            R.string.challenge_order_badge_final_step_subtitle_highlight_delivery,
        ),
    )

    data class NotFinalStep(
        override val title: String
    ) : ChallengeOrderBadge(
        titleRes = R.string.challenge_order_badge_not_final_step_subtitle,
        title = title,
        highlightIds = listOf(
            R.string.challenge_order_badge_not_final_step_subtitle_highlight_badge,
            R.string.challenge_order_badge_not_final_step_subtitle_highlight_delivery,
        ),
    )
}
