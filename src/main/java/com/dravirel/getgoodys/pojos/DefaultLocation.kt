/*
 * Mutable coordinates with a display label, plus a country code defaulting to "PK".
 */
package com.dravirel.getgoodys.pojos

class DefaultLocation(
        var lat: Double,
        var lon: Double,
        var label: String,
        var country: String = "PK",
        var uid: String = ""
)
