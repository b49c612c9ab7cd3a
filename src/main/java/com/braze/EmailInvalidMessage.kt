package com.braze

/**
 * The email passed was invalid.
 */
internal object EmailInvalidMessage : Function0<String> {
    /**
     * Requires non-empty rather than non-blank, per the message text.
     */
    override fun invoke() =
        "Invalid email parameter: email is required to be non-empty. Not setting email."
}
