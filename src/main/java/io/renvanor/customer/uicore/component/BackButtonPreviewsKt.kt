/*
 * Provides a reusable back-arrow icon slot with the theme's primary tint and a localized
 * accessibility label, plus a design-time preview of the back button.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dravirel.getgoodys.R
import io.renvanor.customer.uicore.theme.AppTheme

val backButtonIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_navigation_arrow_back),
        contentDescription = stringResource(R.string.common_a11y_navigation_back),
        tint = AppTheme.colors.primary
    )
}

@Preview
@Composable
fun BackButtonPreview() {
    // An empty click handler keeps the preview inert.
    BackButtonPreviewContent(
        onClick = {},
    )
}
