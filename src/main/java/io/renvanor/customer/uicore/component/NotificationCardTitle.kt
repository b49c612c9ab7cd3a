/*
 * Value holder for a card heading: defaulted title text plus an optional emoji.
 */
package io.renvanor.customer.uicore.component

data class NotificationCardTitle(val title: String = "Your info message", val emoji: String?)
