/*
 * Returns, when invoked, a message naming the rejected key and value; a null value shows as
 * "null".
 */
package com.braze

internal class UnsupportedAttributeTypeMessage(val key: String, val value: Any?) : Function0<String?> {
    override fun invoke() = "Could not add unsupported custom attribute type with key: $key and value: $value"
}
