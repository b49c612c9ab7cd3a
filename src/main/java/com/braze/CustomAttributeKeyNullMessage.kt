/*
 * Supplies the log text for a null custom attribute key.
 */
package com.braze

internal object CustomAttributeKeyNullMessage : Function0<String> {
    override fun invoke() = "Custom attribute key cannot be null."
}
