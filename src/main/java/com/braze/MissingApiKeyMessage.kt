/*
 * Returns a fixed message asking for a non-empty API key in the configuration; it takes no input.
 */
package com.braze

internal object MissingApiKeyMessage : Function0<String?> {
    override fun invoke() = "The Braze SDK requires a non-empty API key. Check your braze.xml or BrazeConfig."
}
