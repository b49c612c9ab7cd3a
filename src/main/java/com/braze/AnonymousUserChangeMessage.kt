/*
 * Returns, when invoked, a message saying the anonymous user is changing to the given user ID.
 */
package com.braze

internal class AnonymousUserChangeMessage(val userId: String) : Function0<String?> {
    override fun invoke() = "Changing anonymous user to $userId"
}
