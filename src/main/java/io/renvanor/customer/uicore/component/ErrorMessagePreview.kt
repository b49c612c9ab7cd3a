package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composable

/**
 * Preview para mensaje de error.
 */
private val ErrorMessagePreview: @Composable () -> Unit =
    {
        MessageBanner(
            message = "This is a error message!",
            status = NotificationStatus.ERROR,
            dismiss = {},
        )
    }
