/*
 * Card details for a payment request; every field is a required string.
 */
package io.renvanor.graphql.type

data class CreditCardInput(
    val cvc: String,
    val expiryMonth: String,
    val expiryYear: String,
    val number: String,
    val ownerName: String,
    val storeId: String
)
