/*
 * Returns, when invoked, the failure text for adding the user to a subscription group, naming the
 * group ID.
 */
package com.braze

internal class SubscriptionGroupFailure(val groupId: String) : Function0<String?> {
    override fun invoke() = "Failed to add user to subscription group $groupId"
}
