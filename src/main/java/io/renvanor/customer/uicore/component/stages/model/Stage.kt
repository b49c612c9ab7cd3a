package io.renvanor.customer.uicore.component.stages.model

import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.annotation.IntRange

/**
 * Base model for Stage.
 *
 * @property length Progress until completion
 * @property iconRes Base icon to be rendered when `completed` is false
 * @property isCompleted Configures the stage to have different appearance depending on the completed state
 * @property completeIconRes Complete icon to be rendered when `completed` is true (defaults to [iconRes])
 * @property progressUntilNext progress until next stage is started (defaults to 0f when an only stage and [isCompleted] is false and 1f when [isCompleted] is true
 */
data class Stage(
    val isCompleted: Boolean,
    @DrawableRes val iconRes: Int,
    @DrawableRes val completeIconRes: Int = iconRes,
    @IntRange(1, Long.MAX_VALUE) val length: Int = 1,
    @FloatRange(0.0, 1.0) val progressUntilNext: Float? = if (isCompleted) 1f else 0f
) {
    override fun toString(): String =
        "Stage(isCompleted=$isCompleted, iconRes=$iconRes, completeIconRes=$completeIconRes, " +
            "length=$length, progressUntilNext=$progressUntilNext)"
}
