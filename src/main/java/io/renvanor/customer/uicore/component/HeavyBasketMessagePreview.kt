package io.renvanor.customer.uicore.component

import androidx.compose.runtime.Composable

/**
 * Preview para mensaje de cesta pesada.
 */
private val HeavyBasketMessagePreview: @Composable () -> Unit =
    {
        MessageBanner(
            status = NotificationStatus.ERROR,
            message = "Your basket is a bit heavy for our couriers. Can you lighten the load for their safety?",
            dismiss = {},
        )
    }
