/*
 * Holds a disclaimer's title text together with its GraphQL disclaimer type.
 */
package io.renvanor.customer.feature.purchasing.cart.domain.model

import io.renvanor.graphql.type.DisclaimerType

data class CartDisclaimer(
    val title: String,
    val type: DisclaimerType,
)
