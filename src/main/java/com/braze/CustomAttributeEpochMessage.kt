package com.braze

/**
 * Setting a custom attribute to a time in seconds from epoch failed.
 */
internal class CustomAttributeEpochMessage(
    private val epochSeconds: Long,
    private val attributeKey: String?
) : Function0<String> {
    /**
     * The seconds value is printed as is, e.g. 60 reads "60 seconds from epoch".
     */
    override fun invoke(): String {
        return "Failed to set custom attribute $attributeKey to $epochSeconds seconds from epoch."
    }
}
