/*
 * Returns, when invoked, the failure text for an email subscription change, showing the given
 * subscription type through its toString.
 */
package com.braze

import com.appboy.enums.NotificationSubscriptionType

internal class EmailSubscriptionFailure(val subscriptionType: NotificationSubscriptionType) : Function0<String?> {
    override fun invoke() = "Failed to set email notification subscription to: $subscriptionType"
}
