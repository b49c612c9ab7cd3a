/*
 * Returns a fixed message saying invalid purchase input was not logged; it takes no input.
 */
package com.braze

internal object InvalidPurchaseMessage : Function0<String?> {
    override fun invoke() = "Log purchase input was invalid. Not logging in-app purchase to Braze."
}
