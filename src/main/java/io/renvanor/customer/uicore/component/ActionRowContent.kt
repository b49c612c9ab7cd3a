/*
 * Wraps a call to ActionButton in a composable lambda that captures the modifier, click handler
 * and both flags.
 */
package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal fun ActionRowContent(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    visible: Boolean
): @Composable () -> Unit = {
  ActionButton(modifier, onClick, enabled, visible)
}
