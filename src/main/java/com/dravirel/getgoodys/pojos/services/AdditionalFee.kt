/*
 * Pairs a fee name with its amount as an immutable value.
 */
package com.dravirel.getgoodys.pojos.services

data class AdditionalFee(
    val name: String,
    val amount: Double
)
