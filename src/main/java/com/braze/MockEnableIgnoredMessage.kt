/*
 * Supplies log text saying enabling request mocking had no effect after getInstance().
 */
package com.braze

internal object MockEnableIgnoredMessage : Function0<String> {
    override fun invoke(): String {
        return "Attempt to enable mocking Braze network requests had no effect " +
            "since getInstance() has already been called."
    }
}
