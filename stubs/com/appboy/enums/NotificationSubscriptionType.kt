// Stand-in for the Braze (Appboy) SDK's NotificationSubscriptionType (not served).
package com.appboy.enums

enum class NotificationSubscriptionType { OPTED_IN, SUBSCRIBED, UNSUBSCRIBED }
