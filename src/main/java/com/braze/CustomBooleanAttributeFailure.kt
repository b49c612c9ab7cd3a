/*
 * Returns, when invoked, the failure text for setting a custom boolean attribute, naming its key.
 */
package com.braze

internal class CustomBooleanAttributeFailure(val key: String) : Function0<String?> {
    override fun invoke() = "Failed to set custom boolean attribute $key."
}
