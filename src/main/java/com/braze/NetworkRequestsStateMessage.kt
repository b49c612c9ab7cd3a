package com.braze

/**
 * Reports whether the SDK's outbound network requests are now enabled or disabled.
 */
internal class NetworkRequestsStateMessage : Function0<String> {
    /**
     * Always true, so invoke always reports requests as disabled and the enabled branch never
     * runs.
     */
    private val disabled = true

    override fun invoke(): String {
        val offlineString = if (disabled) {
            "disabled"
        } else {
            "enabled"
        }
        return "Braze SDK outbound network requests are now $offlineString"
    }
}
