/*
 * Returns, when invoked, a message naming the email address that failed validation.
 */
package com.braze

internal class InvalidEmailMessage(val email: String) : Function0<String?> {
    override fun invoke() = "Email address is not valid: $email"
}
