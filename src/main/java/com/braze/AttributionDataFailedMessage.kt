package com.braze

/**
 * Setting the attribution data failed.
 */
internal object AttributionDataFailedMessage : Function0<String> {
    /**
     * Fixed text with no arguments, so one shared object instance suffices.
     */
    override fun invoke() = "Failed to set attribution data."
}
