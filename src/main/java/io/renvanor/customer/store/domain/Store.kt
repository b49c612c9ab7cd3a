package io.renvanor.customer.store.domain

import io.renvanor.customer.core.location.GeoLocation
import java.util.Currency
import java.util.TimeZone

/**
 * currency and timeZone are java.util types. closed is nullable, so callers must handle its
 * absence.
 */
data class Store(
    val id: String,
    val name: String,
    val currency: Currency,
    val country: Int,
    val geoLocation: GeoLocation,
    val timeZone: TimeZone,
    val openHours: List<StoreOpenHour>,
    val closed: StoreClosed?,
)

/** The cart view model's name for the current store. */
typealias StoreModel = Store
