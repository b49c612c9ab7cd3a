/*
 * Supplies a decorative close icon sized to the grid3 dimension and tinted onSurface. Also holds a
 * preview that renders a Warning-variant message card with plain text, an emoji heading and a
 * button action.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.component.internal.CardMessage
import io.renvanor.customer.uicore.theme.AppTheme
import io.renvanor.libraries.thejungle.foundation.LocalJungleDimensions

/**
 * The icon has a null contentDescription, so screen readers skip it, and any clickable wrapping it
 * has to carry its own label.
 */
val closeIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        modifier = Modifier.size(LocalJungleDimensions.current.grid3),
        painter = painterResource(id = R.drawable.ic_standard_close),
        contentDescription = null,
        tint = AppTheme.colors.onSurface,
    )
}

@Preview
@Composable
fun NotificationCardPreview() {
    // Only the emoji is passed, so the heading shows the NotificationCardTitle default text, and
    // the action's lambda does nothing.
    MessageCard(
        variant = BannerVariant.Warning,
        message = CardMessage.Plain("Describe event and give further instructions if needed, including links to other pages."),
        info = NotificationCardTitle(emoji = "\uD83D\uDEAA"),
        action = NotificationCardAction.Button {},
    )
}
