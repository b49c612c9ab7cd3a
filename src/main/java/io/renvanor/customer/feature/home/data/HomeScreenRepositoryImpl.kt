/*
 * Loads the home screen content for a location from a GraphQL backend and turns the closest
 * provisioning store in the response into a HomeScreenSections object. It picks one of two queries
 * depending on whether the user is logged in. Both branches map the same response shape field by
 * field: store details, open hours, closure state, banners, categories, product sections, personal
 * recommendations and delivery offers. Best sellers are always left empty. The resulting flow of
 * Result values is tapped so that each success also records the store as current and caches its
 * delivery offers, and those side effects run only as the flow is collected.
 */
package io.renvanor.customer.feature.home.data

import com.apollographql.apollo3.ApolloClient
import io.renvanor.common.cache.Cache
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.feature.categorydetails.domain.model.CategoryPreview
import io.renvanor.customer.feature.home.domain.BannerPreview
import io.renvanor.customer.feature.home.domain.HomeRepository
import io.renvanor.customer.feature.home.domain.HomeScreenSections
import io.renvanor.customer.feature.home.domain.ProductSection
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreClosed
import io.renvanor.customer.store.domain.StoreDeliveryOffer
import io.renvanor.customer.store.domain.StoreOpenHour
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.graphql.HomeStoreForLoggedInUserQuery
import io.renvanor.graphql.HomeStoreQuery
import io.renvanor.graphql.type.GeoLocationInput
import kotlinx.collections.immutable.persistentListOf
import io.renvanor.network.auth.AuthTokenStore
import io.renvanor.network.model.Result
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.TimeZone
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Keeps no mutable state of its own. The Apollo client runs the queries, the auth token store only
 * decides which query is used, and the store repository and cache receive copies of each
 * successful result.
 */
internal class HomeScreenRepositoryImpl(
    private val appCache: Cache,
    private val apolloClient: ApolloClient,
    private val storeRepository: StoreRepository,
    private val authRepository: AuthTokenStore,
) : HomeRepository {

    /**
     * The login check runs once, when this suspend function is called, so the chosen query stays
     * fixed for the returned flow even if the login state changes while it is being collected. The
     * location's lat and lon are passed into GeoLocationInput unchanged.
     */
    override suspend fun fetchHomeScreenSections(location: GeoLocation): Flow<Result<HomeScreenSections>> =
        when {
            // Logged-out users get HomeStoreQuery. The trailing lambda receives the query data as
            // it, which may be null (hence the check below), and builds the sections from the
            // closestProvisioningStore field.
            !authRepository.isLoggedIn() -> androidx.compose.animation.core.t1
                .J(apolloClient, HomeStoreQuery(GeoLocationInput(location.lat, location.lon))) {
                    // A null payload throws IllegalArgumentException here instead of yielding
                    // partial sections. Every access below assumes the data is non-null.
                    requireNotNull(it)
                    // Parsed before any other mapping, so a bad value fails early. Duration.parse
                    // accepts ISO-8601 text such as "PT1H30M" (90 minutes) or Kotlin's own form
                    // such as "1h 30m", and throws IllegalArgumentException on anything else. The
                    // cast throws ClassCastException if the scalar was not decoded as a String.
                    val promiseTime = Duration.parse(it.closestProvisioningStore.promiseTime as String)
                    // Several steps in this mapping can throw or silently substitute values. The
                    // as String casts on currencyCode, timeZone, media.address and imageUrl throw
                    // if the scalar is another type. Currency.getInstance throws on an unknown
                    // code. TimeZone.getTimeZone quietly returns GMT for an unknown ID.
                    // DayOfWeek.of accepts only 1 to 7, where 1 is MONDAY and 7 is SUNDAY, and
                    // throws DateTimeException otherwise. filterNotNull silently drops null list
                    // entries, and a null openHours list becomes an empty list.
                    HomeScreenSections(
                        store = it.closestProvisioningStore.let { store ->
                            Store(
                                id = store.id,
                                name = store.name,
                                currency = Currency.getInstance(store.currencyCode as String),
                                // countries are passed as encoded values; 3 is the fallback country
                                country = com.adyen.checkout.card.m._values()
                                    .firstOrNull { country -> com.adyen.checkout.card.m.b(country) == store.countryIso }
                                    ?: 3.also { Timber.e("StoreCountry not found ${store.countryIso}") },
                                geoLocation = GeoLocation(
                                    lat = store.location.latitude,
                                    lon = store.location.longitude,
                                ),
                                timeZone = TimeZone.getTimeZone(store.timeZone as String),
                                openHours = store.openHours?.filterNotNull()?.map { openHour ->
                                    StoreOpenHour(
                                        dayOfWeek = DayOfWeek.of(openHour.dayOfWeek),
                                        openTime = openHour.openTime,
                                        closeTime = openHour.closeTime,
                                    )
                                } ?: emptyList(),
                                closed = store.closed?.let { closed ->
                                    StoreClosed(
                                        // encoded status: 2 for the status at ordinal 1, otherwise 1
                                        status = if (closed.status.ordinal == 1) {
                                            // This branch depends on the declaration order of the
                                            // closed-status enum. Inserting or reordering its
                                            // constants changes which status lands here.
                                            2
                                        } else {
                                            // Every ordinal other than 1 maps here, including 0
                                            // and any constants added later. The until text is
                                            // parsed with ISO_OFFSET_DATE_TIME into a
                                            // LocalDateTime, so the offset is read but discarded
                                            // and the wall-clock time is kept as sent.
                                            1
                                        },
                                        until = closed.until?.let { offsetDateTime ->
                                            LocalDateTime.parse(
                                                offsetDateTime,
                                                DateTimeFormatter.ISO_OFFSET_DATE_TIME,
                                            )
                                        },
                                    )
                                },
                            )
                        },
                        deliveryEstimate = it.closestProvisioningStore.storeDeliveryOffers.formattedDeliveryTime,
                        promiseTime = promiseTime,
                        banners = it.closestProvisioningStore.banners.filterNotNull().map { banner ->
                            BannerPreview(
                                id = banner.id,
                                imageUrl = banner.media.address as String,
                                title = banner.title,
                                subtitle = banner.subtitle,
                            )
                        },
                        categories = it.closestProvisioningStore.categories.filterNotNull().map { category ->
                            CategoryPreview(
                                id = category.id,
                                name = category.name,
                                imageUrl = category.imageUrl as String,
                            )
                        },
                        productSections = it.closestProvisioningStore.productSections.filterNotNull().map { productSection ->
                            ProductSection(
                                id = productSection.id,
                                name = productSection.name,
                                products = productSection.products.filterNotNull().map { product -> com.google.android.gms.common.wrappers.a.s0(product) },
                            )
                        },
                        personalizedRecommendations = it.closestProvisioningStore.personalProductRecommendations.filterNotNull().map { personalProductRecommendation -> com.google.android.gms.common.wrappers.a.s0(personalProductRecommendation) },
                        bestSellers = persistentListOf(),
                        deliveryOffers = it.closestProvisioningStore.storeDeliveryOffers.deliveryOffers.filterNotNull().map { deliveryOffer ->
                            StoreDeliveryOffer(
                                type = deliveryOffer.type.rawValue,
                                isEnabled = deliveryOffer.enabled,
                                title = deliveryOffer.title,
                                cost = androidx.compose.ui.text.input.o.C(deliveryOffer.cost),
                            )
                        },
                    )
                }

            else -> androidx.compose.animation.core.t1
                .J(apolloClient, HomeStoreForLoggedInUserQuery(GeoLocationInput(location.lat, location.lon))) {
                    // Same null check as the logged-out branch. Here the data comes from
                    // HomeStoreForLoggedInUserQuery, whose store sits under
                    // closestProvisioningStoreForUser.
                    requireNotNull(it)
                    // Same parse rules as the other branch: ISO-8601 or Kotlin duration text, with
                    // IllegalArgumentException on bad text and ClassCastException on a non-String
                    // scalar.
                    val promiseTime = Duration.parse(it.closestProvisioningStoreForUser.promiseTime as String)
                    // This mapping is field-for-field identical to the logged-out branch,
                    // including the casts, fallbacks and empty bestSellers. A change to the domain
                    // model or to the handling of one field has to be made in both places to keep
                    // the two login states consistent.
                    HomeScreenSections(
                        store = it.closestProvisioningStoreForUser.let { store ->
                            Store(
                                id = store.id,
                                name = store.name,
                                currency = Currency.getInstance(store.currencyCode as String),
                                // countries are passed as encoded values; 3 is the fallback country
                                country = com.adyen.checkout.card.m._values()
                                    .firstOrNull { country -> com.adyen.checkout.card.m.b(country) == store.countryIso }
                                    ?: 3.also { Timber.e("StoreCountry not found ${store.countryIso}") },
                                geoLocation = GeoLocation(
                                    lat = store.location.latitude,
                                    lon = store.location.longitude,
                                ),
                                timeZone = TimeZone.getTimeZone(store.timeZone as String),
                                openHours = store.openHours?.filterNotNull()?.map { openHour ->
                                    StoreOpenHour(
                                        dayOfWeek = DayOfWeek.of(openHour.dayOfWeek),
                                        openTime = openHour.openTime,
                                        closeTime = openHour.closeTime,
                                    )
                                } ?: emptyList(),
                                closed = store.closed?.let { closed ->
                                    StoreClosed(
                                        // encoded status: 2 for the status at ordinal 1, otherwise 1
                                        status = if (closed.status.ordinal == 1) {
                                            // As in the other branch, this relies on ordinal 1 of
                                            // the closed-status enum, so enum order matters here
                                            // too.
                                            2
                                        } else {
                                            // Any ordinal other than 1 falls here. The until
                                            // handling below likewise keeps only the local
                                            // date-time and drops the offset.
                                            1
                                        },
                                        until = closed.until?.let { offsetDateTime ->
                                            LocalDateTime.parse(
                                                offsetDateTime,
                                                DateTimeFormatter.ISO_OFFSET_DATE_TIME,
                                            )
                                        },
                                    )
                                },
                            )
                        },
                        deliveryEstimate = it.closestProvisioningStoreForUser.storeDeliveryOffers.formattedDeliveryTime,
                        promiseTime = promiseTime,
                        banners = it.closestProvisioningStoreForUser.banners.filterNotNull().map { banner ->
                            BannerPreview(
                                id = banner.id,
                                imageUrl = banner.media.address as String,
                                title = banner.title,
                                subtitle = banner.subtitle,
                            )
                        },
                        categories = it.closestProvisioningStoreForUser.categories.filterNotNull().map { category ->
                            CategoryPreview(
                                id = category.id,
                                name = category.name,
                                imageUrl = category.imageUrl as String,
                            )
                        },
                        productSections = it.closestProvisioningStoreForUser.productSections.filterNotNull().map { productSection ->
                            ProductSection(
                                id = productSection.id,
                                name = productSection.name,
                                products = productSection.products.filterNotNull().map { product -> com.google.android.gms.common.wrappers.a.s0(product) },
                            )
                        },
                        personalizedRecommendations = it.closestProvisioningStoreForUser.personalProductRecommendations.filterNotNull().map { personalProductRecommendation -> com.google.android.gms.common.wrappers.a.s0(personalProductRecommendation) },
                        bestSellers = persistentListOf(),
                        deliveryOffers = it.closestProvisioningStoreForUser.storeDeliveryOffers.deliveryOffers.filterNotNull().map { deliveryOffer ->
                            StoreDeliveryOffer(
                                type = deliveryOffer.type.rawValue,
                                isEnabled = deliveryOffer.enabled,
                                title = deliveryOffer.title,
                                cost = androidx.compose.ui.text.input.o.C(deliveryOffer.cost),
                            )
                        },
                    )
                }
        }.onEach {
            // Only successes cause side effects. Failures and any other Result variants pass
            // through unchanged and leave the current store and the cached offers as they were.
            // onEach never alters the emitted item.
            if (it is Result.Success) {
                // onEach runs this action before passing the item downstream. By the time a
                // collector sees a success, the store has already been set as current.
                storeRepository.setCurrentStore(it.value.store)
                // The offers are stored under a fixed string key, so any code reading them must
                // look up exactly "STORE_DELIVERY_OFFERS". The put happens after the store update,
                // once per successful emission.
                appCache.put(it.value.deliveryOffers, "STORE_DELIVERY_OFFERS")
            }
        }
}
