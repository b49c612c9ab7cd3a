/*
 * Returns a fixed message saying an invalid custom attribute key kept an entry out of the array.
 */
package com.braze

internal object InvalidAttributeKeyMessage : Function0<String?> {
    override fun invoke() = "Custom attribute key was invalid. Not adding to attribute array."
}
