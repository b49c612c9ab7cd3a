/*
 * Returns, when invoked, the failure text for setting a last name, naming that name.
 */
package com.braze

internal class LastNameFailure(val lastName: String) : Function0<String?> {
    override fun invoke() = "Failed to set last name to: $lastName"
}
