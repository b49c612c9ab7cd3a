/*
 * Returns a fixed message rejecting an invalid custom location attribute key; it takes no input.
 */
package com.braze

internal object InvalidLocationKeyMessage : Function0<String?> {
    override fun invoke() = "Custom location attribute key was invalid. Not setting attribute."
}
