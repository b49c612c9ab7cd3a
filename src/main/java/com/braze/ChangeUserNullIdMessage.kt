package com.braze

/**
 * Called changeUser with a null or empty user id.
 */
internal object ChangeUserNullIdMessage : Function0<String> {
    /**
     * States that a null or empty id leaves the current user active.
     */
    override fun invoke() =
        "userId passed to changeUser was null or empty. The current user will remain the active user."
}
