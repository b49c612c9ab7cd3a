/*
 * Returns the fixed text for an invalid key when removing from an attribute array.
 */
package com.braze

object s3 : () -> String {
    override fun invoke(): String = "Custom attribute key was invalid. Not removing from attribute array."
}
