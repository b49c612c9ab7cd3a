/*
 * Decides whether to show the charter feature sheet and with which offers. It reads a persisted
 * viewed flag, a per-session cache flag and the cached store delivery offers. Any shown result
 * records both flags first, so later calls in the same session return Disabled.
 */
package io.renvanor.customer.feature.charterfeature.domain

import io.renvanor.common.cache.Cache
import io.renvanor.common.data.KeyValueDataStore
import io.renvanor.common.data.KeyValueStore
import io.renvanor.customer.store.domain.StoreDeliveryOffer
import java.math.BigDecimal

class CharterNewFeatureUseCase(
    preferences: KeyValueDataStore,
    private val appCache: Cache,
) {
    private val preferences: KeyValueStore = preferences

    /**
     * Returns the first offer with a matching type, so later duplicates are ignored; null for an
     * empty list or no match.
     */
    private fun findOfferByType(
        type: String,
        offers: List<StoreDeliveryOffer>,
    ): StoreDeliveryOffer? = offers.firstOrNull { it.type == type }

    // A zero cost is shown without a price.
    private fun  StoreDeliveryOffer.toDeliveryOffer() =
        CharterNewFeatureDeliveryOffer(
            title = title,
            cost = cost
                .takeUnless { it.value.compareTo(BigDecimal.ZERO) == 0 }
                ?.formatted
        )

    suspend operator fun invoke(): CharterFeatureState {
        // Nullable: a missing flag counts as not viewed, since only true is tested below.
        val intro = preferences.get("CHARTER_FEATURE_VIEWED", Boolean::class)
        val alreadyViewedInCurrentSession = appCache.get<Boolean>("CHARTER_FEATURE_VIEWED_IN_SESSION") ?: false
        val offers: List<StoreDeliveryOffer>? =
            appCache.get<List<StoreDeliveryOffer>>("STORE_DELIVERY_OFFERS")
        // Both stay null when no offers are cached, which yields Disabled.
        val expressDeliveryOffer = offers?.let { findOfferByType("EXPRESS", it) }
        val charterDeliveryOffer = offers?.let { findOfferByType("CHARTER", it) }

        // The persisted flag alone hides the sheet only while express is enabled; e.g. flag true,
        // express disabled, charter enabled, not seen this session gives CharterEnabledOnly.
        return if (
            expressDeliveryOffer == null ||
            charterDeliveryOffer == null ||
            !charterDeliveryOffer.isEnabled ||
            alreadyViewedInCurrentSession ||
            (intro == true && expressDeliveryOffer.isEnabled)
        ) {
            CharterFeatureState.Disabled
        } else {
            // Written before the result is built, so any shown state marks the feature viewed
            // across restarts and for the rest of the session.
            preferences.put("CHARTER_FEATURE_VIEWED", true, Boolean::class)
            appCache.put(true, "CHARTER_FEATURE_VIEWED_IN_SESSION")

            if (expressDeliveryOffer.isEnabled) {
                CharterFeatureState.AllDeliveryOffersEnabled(
                    expressDeliveryOffer = expressDeliveryOffer.toDeliveryOffer(),
                    charterDeliveryOffer = charterDeliveryOffer.toDeliveryOffer()
                )
            } else {
                CharterFeatureState.CharterEnabledOnly(
                    expressDeliveryOffer = expressDeliveryOffer.toDeliveryOffer(),
                    charterDeliveryOffer = charterDeliveryOffer.toDeliveryOffer()
                )
            }
        }
    }
}
