package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composable

/**
 * Preview para mensaje de éxito.
 */
private val SuccessMessagePreview: @Composable () -> Unit =
    {
        MessageBanner(
            message = "This is a success message!",
            status = NotificationStatus.SUCCESS,
            dismiss = {},
        )
    }
