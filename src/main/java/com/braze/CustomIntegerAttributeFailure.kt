/*
 * Returns, when invoked, the failure text for setting a custom integer attribute, naming its key.
 */
package com.braze

internal class CustomIntegerAttributeFailure(val key: String) : Function0<String?> {
    override fun invoke() = "Failed to set custom integer attribute $key."
}
