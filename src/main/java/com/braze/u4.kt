/*
 * Builds the failure text for setting the push notification subscription to g.
 */
package com.braze

import com.appboy.enums.NotificationSubscriptionType

internal class u4(
    private val g: NotificationSubscriptionType
) : () -> String {
    override fun invoke(): String = "Failed to set push notification subscription to: $g"
}
