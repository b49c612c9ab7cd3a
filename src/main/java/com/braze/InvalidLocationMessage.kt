/*
 * Returns, when invoked, a message quoting the latitude and longitude that were refused for a
 * custom location attribute.
 */
package com.braze

internal class InvalidLocationMessage(val latitude: Double, val longitude: Double) : Function0<String?> {
    override fun invoke() = "Cannot set custom location attribute due with invalid latitude '$latitude and longitude '$longitude'"
}
