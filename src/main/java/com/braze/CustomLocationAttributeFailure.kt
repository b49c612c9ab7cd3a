/*
 * Returns, when invoked, the failure text for a custom location attribute, quoting the key,
 * latitude and longitude, with the Doubles in their default string form, so 1.5 prints as 1.5.
 */
package com.braze

internal class CustomLocationAttributeFailure(val key: String, val latitude: Double, val longitude: Double) :
    Function0<String?> {
    override fun invoke() = "Failed to set custom location attribute with key '$key' and latitude '$latitude' and longitude '$longitude'"
}
