/*
 * Returns a fixed message for a logged purchase whose properties were invalid; it takes no input.
 */
package com.braze

internal object InvalidPurchasePropertiesMessage : Function0<String?> {
    override fun invoke() = "Purchase logged with invalid properties. Not logging custom event to Braze."
}
