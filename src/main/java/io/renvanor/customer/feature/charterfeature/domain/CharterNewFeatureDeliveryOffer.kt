/*
 * Display-ready delivery offer: a title and a formatted cost that is null when the price is zero.
 */
package io.renvanor.customer.feature.charterfeature.domain

data class CharterNewFeatureDeliveryOffer(
    val title: String,
    val cost: String?
)
