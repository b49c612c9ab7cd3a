/*
 * Draws a horizontal bar with the children pushed to both ends and centred vertically. The
 * surface-colored background is applied after the caller's modifier, so any padding passed in sits
 * outside the colored area.
 */
package io.renvanor.customer.feature.checkout.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.renvanor.customer.uicore.theme.AppTheme

@Composable
fun BottomSheet(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val colors =  AppTheme.LocalColors.current

    Row(
        modifier = modifier.background(colors.surface),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
    }
}
