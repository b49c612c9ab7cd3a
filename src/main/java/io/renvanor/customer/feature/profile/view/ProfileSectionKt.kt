/*
 * Draws a full-width section header row, with the title in the theme's small heading style at the
 * start and, when action text is given, a text button at the end. SpaceBetween keeps the two
 * apart, and both are centred vertically. SectionSemanticsLambda marks the row as an accessibility
 * heading without merging its children. Horizontal insets come from the caller's padding and
 * vertical ones from the theme grid.
 */
package io.renvanor.customer.feature.profile.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import io.renvanor.customer.uicore.component.ButtonVariant
import io.renvanor.customer.uicore.component.TextButton
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions
import io.renvanor.libraries.thejungle.foundation.LocalJungleTypography

/**
 * The modifier argument is chained after the internal width and padding, so anything it adds, such
 * as a background or more padding, applies inside the theme spacing rather than replacing it.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
internal fun section(
    title: String,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    actionText: String? = null,
    onAction: (() -> Unit)? = null,
) {
    // Start and end are resolved against the current layout direction. For example,
    // PaddingValues(start = 8.dp, end = 16.dp) in a right-to-left layout still puts 8.dp on the
    // start side, which is then the right edge.
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            Modifier
                .fillMaxWidth()
                // Only the horizontal part of [padding] is used; vertical spacing comes from the theme.
                .padding(
                    start = padding.calculateStartPadding(LocalLayoutDirection.current),
                    top = LocalJungleDimensions.current.grid2,
                    end = padding.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = LocalJungleDimensions.current.grid2,
                ).then(modifier)
                .semantics(mergeDescendants = false, properties = SectionSemanticsLambda::invoke),
    ) {
        Text(
            text = title,
            style = LocalJungleTypography.current.heading.small,
        )

        // A null actionText draws no button at all. Text without onAction shows a disabled button
        // whose click calls nothing.
        actionText?.let {
            TextButton(
                onClick = { onAction?.invoke() },
                text = it,
                variant = ButtonVariant.VARIANT,
                enabled = onAction != null,
            )
        }
    }
}
