/*
 * Returns, when invoked, a message naming the old and new user IDs; a null new ID shows as "null".
 */
package com.braze

internal class UserChangeMessage(val oldUserId: String, val newUserId: String?) : Function0<String?> {
    override fun invoke() = "Changing current user $oldUserId to new user $newUserId."
}
