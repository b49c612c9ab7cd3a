/*
 * Returns, when invoked, a message naming the user ID that was set on the user object.
 */
package com.braze

internal class UserIdSetMessage(val userId: String) : Function0<String?> {
    override fun invoke() = "User object user id set to: $userId"
}
