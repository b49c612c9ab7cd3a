/*
 * Returns a fixed message rejecting an empty first name; it carries no input of its own.
 */
package com.braze

internal object InvalidFirstNameMessage : Function0<String?> {
    override fun invoke() = "Invalid first name parameter: first name is required to be non-empty. Not setting first name."
}
