package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composable

/**
 * Preview para mensaje informativo.
 */
private val InfoMessagePreview: @Composable () -> Unit =
    {
        MessageBanner(
            message = "This is a informative message!",
            status = NotificationStatus.INFO,
            dismiss = {},
        )
    }
