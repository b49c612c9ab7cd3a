/*
 * Supplies log text saying network requests will be mocked and events dropped.
 */
package com.braze

internal object MockNetworkEnabledMessage : Function0<String> {
    override fun invoke(): String {
        return "Braze network requests will be mocked. Events dispatched" +
            " in this mode will be dropped."
    }
}
