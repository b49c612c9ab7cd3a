/*
 * Holds one additive label as an immutable value compared by content.
 */
package com.dravirel.getgoodys.pojos

data class ProductAdditives(
    val label: String
)
