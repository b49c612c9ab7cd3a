/*
 * Models whether the charter feature is hidden or shown, and if shown, whether the express offer
 * alongside the charter offer is also enabled.
 */
package io.renvanor.customer.feature.charterfeature.domain

sealed interface CharterFeatureState {
    object Disabled : CharterFeatureState
    data class CharterEnabledOnly(
        val expressDeliveryOffer: CharterNewFeatureDeliveryOffer,
        val charterDeliveryOffer: CharterNewFeatureDeliveryOffer,
    ) : CharterFeatureState
    data class AllDeliveryOffersEnabled(
        val expressDeliveryOffer: CharterNewFeatureDeliveryOffer,
        val charterDeliveryOffer: CharterNewFeatureDeliveryOffer,
    ) : CharterFeatureState
}
