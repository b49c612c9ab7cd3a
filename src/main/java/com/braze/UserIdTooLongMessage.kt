package com.braze

/**
 * Tried to update to a user id that wasn't short enough.
 */
internal class UserIdTooLongMessage(private val userId: String?) : Function0<String> {
    override fun invoke(): String {
        // The stated limit of 997 is in bytes, not characters.
        return "Rejected user id with byte length longer than 997. Not changing user. Input user id: $userId"
    }
}
