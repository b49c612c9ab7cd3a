/*
 * Returns, when invoked, the failure text for setting an email, naming the address.
 */
package com.braze

internal class EmailSetFailure(val email: String) : Function0<String?> {
    override fun invoke() = "Failed to set email to: $email"
}
