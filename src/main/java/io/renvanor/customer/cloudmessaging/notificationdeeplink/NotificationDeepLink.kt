package io.renvanor.customer.cloudmessaging.notificationdeeplink

/**
 * uri is nullable, so a deeplink may carry only its type.
 */
data class NotificationDeepLink(val type: NotificationDeepLinkType, val uri: String?)
