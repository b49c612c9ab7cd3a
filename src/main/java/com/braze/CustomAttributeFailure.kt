/*
 * Returns, when invoked, the failure text for adding a custom attribute, quoting its key.
 */
package com.braze

internal class CustomAttributeFailure(val key: String) : Function0<String?> {
    override fun invoke() = "Failed to add custom attribute with key '$key'."
}
