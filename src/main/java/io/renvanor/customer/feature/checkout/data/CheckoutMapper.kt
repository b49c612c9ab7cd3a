/*
 * Builds a CheckoutStore from the closest provisioning store in a checkout-store query response.
 * invoke reads that store's fields and parses its time zone, currency, weekdays and optional
 * closing timestamp. It then matches the country iso against the StoreCountry entries and maps the
 * delivery offers, and passes everything to a single constructor call. The class is itself a
 * function type, so it can be handed to anything that expects a mapper from nullable response data
 * to CheckoutStore.
 */
package io.renvanor.customer.feature.checkout.data

import androidx.compose.ui.text.input.o
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.feature.checkout.data.model.CheckoutStore
import io.renvanor.customer.feature.checkout.data.model.StoreDeliveryOffersItem
import io.renvanor.customer.store.domain.StoreClosed
import io.renvanor.customer.store.domain.StoreOpenHour
import io.renvanor.graphql.CheckoutStoreQuery.CheckoutStoreQueryData
import com.adyen.checkout.card.getCountryCode
import timber.log.a.a_7 as Timber
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.TimeZone

internal class CheckoutMapper(
  private val repository: CheckoutRemoteDataSource
) : (CheckoutStoreQueryData?) -> CheckoutStore {

  override fun invoke(response: CheckoutStoreQueryData?): CheckoutStore {
    // requireNotNull throws IllegalArgumentException on a null response, so missing data fails
    // here instead of producing a partial store.
    val store = requireNotNull(response).closestProvisioningStore

    val storeId = store.id
    val name = store.name
    val timeZone = TimeZone.getTimeZone(store.timeZone as String)
    // A null openHours list becomes an empty list. DayOfWeek.of accepts 1 (Monday) through 7
    // (Sunday) and throws for any other number.
    val openHours = store.openHours?.map { openHour ->
      StoreOpenHour(
        dayOfWeek = DayOfWeek.of(openHour.dayOfWeek),
        openTime = openHour.openTime,
        closeTime = openHour.closeTime
      )
    } ?: emptyList()
    // closed stays null when the store reports no closure. until is read as ISO offset text and
    // LocalDateTime keeps only its local date and time, dropping the offset.
    val closed = store.closed?.let { closed ->
      StoreClosed(
        // The status entry at ordinal 1 maps to 2, every other one to 1
        status = when (closed.status.ordinal) {
          1 -> 2
          else -> 1
        },
        until = closed.until?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_OFFSET_DATE_TIME) }
      )
    }
    val currencyCode = Currency.getInstance(store.currencyCode as String)
    val storeCountry = store.countryIso
    // find returns the first entry whose code equals the iso, or null if none does; the null case
    // is logged here and replaced at the return.
    val country = StoreCountry.values().find { it.getCountryCode() == storeCountry }
    if (country == null) Timber.c("StoreCountry not found $storeCountry")
    val geoLocation = store.location.let { GeoLocation(it.latitude, it.longitude) }

    val isCharterEnabled = store.storeDeliveryOffers.charterEnabled
    // Offers keep the response order, and type stores the raw string value of the GraphQL enum.
    val deliveryOffersItems = store
      .storeDeliveryOffers
      .deliveryOffers
      .map { deliveryOffers ->
        StoreDeliveryOffersItem(
          title = deliveryOffers.title,
          description = deliveryOffers.description,
          cost = o.C(deliveryOffers.cost),
          isEnabled = deliveryOffers.enabled,
          type = deliveryOffers.type.rawValue
        )
      }

    return CheckoutStore(
      id = storeId,
      name = name,
      currency = currencyCode,
      // Unmatched iso codes fall back to the third country entry
      country = country ?: StoreCountry.values()[2],
      geoLocation = geoLocation,
      timeZone = timeZone,
      openHours = openHours,
      closed = closed,
      isCharterEnabled = isCharterEnabled,
      deliveryOffers = deliveryOffersItems
    )
  }
}
