/*
 * Holds a store's details for checkout: identity, currency and country, location and time zone,
 * opening hours, an optional closure, the charter flag and its delivery offers.
 */
package io.renvanor.customer.feature.checkout.data.model

import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.store.domain.StoreClosed
import io.renvanor.customer.store.domain.StoreOpenHour
import java.util.Currency
import java.util.TimeZone

data class CheckoutStore(
    val id: String,
    val name: String,
    val currency: Currency,
    val country: Int,
    val geoLocation: GeoLocation,
    val timeZone: TimeZone,
    val openHours: List<StoreOpenHour>,
    val closed: StoreClosed?,
    val isCharterEnabled: Boolean,
    val deliveryOffers: List<StoreDeliveryOffersItem>
)
