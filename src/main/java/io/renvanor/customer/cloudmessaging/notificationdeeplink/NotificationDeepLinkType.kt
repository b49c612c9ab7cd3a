package io.renvanor.customer.cloudmessaging.notificationdeeplink

/**
 * The push payload's "type" value; an unknown value falls back to the first entry.
 */
enum class NotificationDeepLinkType(val value: String) {
    NONE(""),
    POST_ORDER("20"),
    CUSTOMER_SERVICE("CUSTOMER_SERVICE"),
}
