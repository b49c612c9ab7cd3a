/*
 * Supplies a confirm button's RowScope content: a single Text showing the shared confirm string
 * resource, resolved in the current composition.
 */
package io.renvanor.customer.feature.onboarding.welcome.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R

internal val ConfirmButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.common_button_confirm),
    )
}
