/*
 * Holds a country's display name and an optional, mutable ISO code.
 */
package com.dravirel.getgoodys.pojos

data class Country(
        var name: String?,
        var iso: String? = null
)
