package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composable

/**
 * Preview para mensaje de advertencia.
 */
private val WarningMessagePreview: @Composable () -> Unit =
    {
        MessageBanner(
            message = "This is a warning message!",
            status = NotificationStatus.WARNING,
            dismiss = {},
        )
    }
