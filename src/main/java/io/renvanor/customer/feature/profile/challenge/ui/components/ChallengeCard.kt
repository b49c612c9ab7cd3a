/*
 * Shows a challenge's remaining time as an uppercase badge, or a finished label when timeLeft is
 * null. The label is built once per timeLeft value from a plural resource. The day count is turned
 * into an urgency level, which picks the text and background colors from the jungle scheme.
 */
package io.renvanor.customer.feature.profile.challenge.ui.components

import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.profile.challenge.ui.components.model.TimeLeft
import io.renvanor.libraries.thejungle.foundation.LocalJungleColors
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography

@Composable
fun TimeLeftBadge(timeLeft: TimeLeft?) {
    val context = LocalContext.current
    val resources = context.resources
    val text = remember(timeLeft) {
        timeLeft?.let {
            // The count chooses the plural form, then String.format puts the same count into that
            // pattern's placeholder.
            val quantityString = resources.getQuantityString(it.pluralsRes, it.count)
            String.format(quantityString, it.count)
        } ?: resources.getString(R.string.challenge_card_finished)
    }

    // 0 when finished, otherwise 1..3 where 3 is the fewest days left
    val urgency = timeLeft?.let {
        when {
            // A count of 2 gives urgency 3, 4 gives 2 and 5 gives 1. Zero or negative counts also
            // land in 3.
            it.count <= 2 -> 3
            it.count <= 4 -> 2
            else -> 1
        }
    } ?: 0
    val jungleColorScheme = LocalJungleColors.current
    val elementColorPair: Pair<Color, Color> = when (urgency) {
        1 -> {
            jungleColorScheme.slot1 to jungleColorScheme.slot16
        }

        2 -> {
            jungleColorScheme.slot2 to jungleColorScheme.slot10
        }

        3 -> {
            jungleColorScheme.slot2 to jungleColorScheme.slot8
        }

        else -> {
            // Reached only by urgency 0, the finished state.
            jungleColorScheme.slot14 to jungleColorScheme.slot16
        }
    }

    val (textColor, backgroundColor) = elementColorPair
    Badge(
        backgroundColor = backgroundColor,
        contentColor = textColor
    ) {
        Text(
            text = text.uppercase(),
            style = LocalJungleTypography.current.label.xs.bold
        )
    }
}
