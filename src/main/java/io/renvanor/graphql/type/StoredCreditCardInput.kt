/*
 * Input naming a previously stored credit card by its id, with no other card details.
 */
package io.renvanor.graphql.type

data class StoredCreditCardInput(
    val creditCardId: String
)
