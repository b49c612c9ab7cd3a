package io.renvanor.customer.cloudmessaging.notificationdeeplink

/**
 * url is nullable, so a deeplink may carry only its type.
 */
data class NotificationDeeplink(val type: NotificationDeeplinkType, val url: String?)
