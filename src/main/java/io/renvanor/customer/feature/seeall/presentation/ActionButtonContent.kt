/*
 * Shows a chip in the theme's primary color that sends clicks through a ConditionalInvokeAction.
 */
package io.renvanor.customer.feature.seeall.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.renvanor.customer.uicore.component.ChipComponent
import io.renvanor.customer.uicore.theme.AppTheme

@Composable
fun ActionButtonContent(
    text: String,
    enabled: () -> Boolean,
    onClick: () -> Unit,
) {
    val selectColor = AppTheme.LocalColors.current.getPrimary()
    // The action is remembered per pair of lambdas, so passing new lambda instances rebuilds it.
    val action = remember(enabled, onClick) { ConditionalInvokeAction(enabled, onClick) }
    ChipComponent.Chip(
        text = text,
        selectColor = selectColor,
        onClick = action,
    )
}
