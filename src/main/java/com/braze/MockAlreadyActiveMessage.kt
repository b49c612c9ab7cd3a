/*
 * Supplies log text saying network requests are already mocked and dropped.
 */
package com.braze

internal object MockAlreadyActiveMessage : Function0<String> {
    override fun invoke() =
        "Braze network requests already being mocked. Note that events dispatched in this mode are dropped."
}
