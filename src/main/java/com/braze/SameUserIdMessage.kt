/*
 * Returns, when invoked, a message refusing to change the current user to the same user ID.
 */
package com.braze

internal class SameUserIdMessage(val userId: String?) : Function0<String?> {
    override fun invoke() =
        "Received request to change current user $userId to the same user id. Not changing user."
}
