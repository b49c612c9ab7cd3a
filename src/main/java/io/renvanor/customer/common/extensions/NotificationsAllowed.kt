package io.renvanor.customer.common.extensions

import androidx.core.app.NotificationManagerCompat

/**
 * Whether the user lets the app post notifications.
 */
fun NotificationManagerCompat.areNotificationsAllowed(): Boolean = areNotificationsEnabled()
