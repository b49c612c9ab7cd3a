/*
 * Holds three issue-level strings as a data class that is compared and copied by value.
 */
package io.renvanor.customer.feature.profile.customerservice.presentation.smooch

data class ChatCreatedEvent(
    val issueLevel1: String,
    val issueLevel2: String,
    val issueLevel3: String,
)
