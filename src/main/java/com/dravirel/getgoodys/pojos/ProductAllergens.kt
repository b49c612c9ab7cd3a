/*
 * Holds one allergen label as an immutable value compared by content.
 */
package com.dravirel.getgoodys.pojos

data class ProductAllergens(
    val label: String
)
