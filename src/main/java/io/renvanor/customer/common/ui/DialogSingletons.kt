/*
 * Supplies the four pieces of content used by the reset-progress dialog in ConfirmDialog.show: two
 * button labels shown in a RowScope, plus a title and description styled with MaterialTheme's h2
 * and body1. Each value is created once with the object and shared by every dialog.
 */
package io.renvanor.customer.common.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dravirel.getgoodys.R

internal object DialogSingletons {
    // The compiled singletons wrap GoBackButtonText, CancelButtonText, ResetTitleText and
    // ResetDescriptionText (composer-level bodies); their content stands here as source lambdas.
    val goBackButtonText: @Composable RowScope.() -> Unit =
        { Text(stringResource(R.string.signup_button_go_back)) }

    /**
     * ConfirmDialog shows this label on its cancel button whether the button runs onCancelClick or
     * falls back to onDismiss.
     */
    val cancelButtonText: @Composable RowScope.() -> Unit =
        { Text(stringResource(R.string.common_button_cancel)) }

    val resetTitleText: @Composable () -> Unit =
        { Text(stringResource(R.string.signup_popup_reset_progress_title), style = MaterialTheme.typography.h2) }

    val resetDescriptionText: @Composable () -> Unit =
        {
            Text(
                stringResource(R.string.signup_popup_reset_progress_description),
                style = MaterialTheme.typography.body1
            )
        }
}
