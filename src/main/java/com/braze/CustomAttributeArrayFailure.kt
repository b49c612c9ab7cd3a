/*
 * Returns, when invoked, the failure text for setting a custom attribute array, quoting its key.
 */
package com.braze

internal class CustomAttributeArrayFailure(val key: String) : Function0<String?> {
    override fun invoke() = "Failed to set custom attribute array with key: '$key'."
}
