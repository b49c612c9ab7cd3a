package io.renvanor.customer.store.data

import androidx.compose.animation.core.I
import com.adyen.checkout.card.m
import com.apollographql.apollo3.ApolloClient
import io.renvanor.common.cache.Cache
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.customer.store.domain.Store
import io.renvanor.customer.store.domain.StoreClosed
import io.renvanor.customer.store.domain.StoreNotFoundException
import io.renvanor.customer.store.domain.StoreOpenHour
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.customer.store.domain.StoreStatus
import io.renvanor.graphql.ClosestProvisioningStoreQuery
import io.renvanor.graphql.ClosestProvisioningStoreQuery2
import io.renvanor.graphql.ClosestProvisioningStoreStatusForLoggedInUserQuery
import io.renvanor.graphql.ClosestProvisioningStoreStatusQuery
import io.renvanor.graphql.type.GeoLocationInput
import io.renvanor.graphql.type.StoreClosedStatus
import io.renvanor.network.auth.AuthTokenStore
import io.renvanor.network.model.Result
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Optional
import java.util.Currency
import java.util.TimeZone
import kotlin.time.Duration
import timber.log.Timber

class StoreRepositoryImpl(
    private val appCache: Cache,
    private val apolloClient: ApolloClient,
    private val selectedStoreStream: StoreEvents,
    private val authRepository: AuthTokenStore
) : StoreRepository {

    private var currentStore: Store? = null

    override fun setCurrentStore(store: Store) {
        selectedStoreStream.events.tryEmit(Optional.of(store))
        currentStore = store
        appCache.put(store, KEY_STORE)
    }

    override suspend fun findStoreByLocation(latitude: Double, longitude: Double, preferPickup: Boolean): Result<Store> {
        return if (authRepository.isLoggedIn()) {
            apolloClient.I(
                query = ClosestProvisioningStoreQuery(
                    geoLocation = GeoLocationInput(
                        latitude = latitude,
                        longitude = longitude
                    )
                ),
                retry = if (preferPickup) 3 else 1
            ) {
                val store = requireNotNull(it?.closestProvisioningStoreForUser)
                Store(
                    id = store.id,
                    name = store.name,
                    currency = Currency.getInstance(store.currencyCode as String),
                    // Unknown ISO codes are logged and fall back to a fixed country
                    country = m._values().firstOrNull { country -> m.b(country) == store.countryIso }
                        ?: run {
                            Timber.e("StoreCountry not found ${store.countryIso}")
                            3
                        },
                    geoLocation = GeoLocation(
                        lat = store.location.latitude,
                        lon = store.location.longitude
                    ),
                    timeZone = TimeZone.getTimeZone(store.timeZone as String),
                    openHours = store.openHours?.filterNotNull()?.map { hour ->
                        StoreOpenHour(
                            dayOfWeek = DayOfWeek.of(hour.dayOfWeek),
                            openTime = hour.openTime,
                            closeTime = hour.closeTime
                        )
                    } ?: emptyList(),
                    closed = store.closed?.let { status ->
                        StoreClosed(
                            // 2 marks a temporary closure, 1 any other
                            status = if (status.status == StoreClosedStatus.TEMPORARILY_CLOSED) 2 else 1,
                            until = status.until?.let { until ->
                                LocalDateTime.parse(until, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                            }
                        )
                    }
                )
            }
        } else {
            apolloClient.I(
                query = ClosestProvisioningStoreQuery2(
                    geoLocation = GeoLocationInput(
                        latitude = latitude,
                        longitude = longitude
                    )
                ), retry = if (preferPickup) 3 else 1
            ) {
                val store = requireNotNull(it?.closestProvisioningStore)
                Store(
                    id = store.id,
                    name = store.name,
                    currency = Currency.getInstance(store.currencyCode as String),
                    // Unknown ISO codes are logged and fall back to a fixed country
                    country = m._values().firstOrNull { country -> m.b(country) == store.countryIso }
                        ?: run {
                            Timber.e("StoreCountry not found ${store.countryIso}")
                            3
                        },
                    geoLocation = GeoLocation(
                        lat = store.location.latitude,
                        lon = store.location.longitude
                    ),
                    timeZone = TimeZone.getTimeZone(store.timeZone as String),
                    openHours = store.openHours?.map { hour ->
                        StoreOpenHour(
                            dayOfWeek = DayOfWeek.of(hour.dayOfWeek),
                            openTime = hour.openTime,
                            closeTime = hour.closeTime
                        )
                    } ?: emptyList(),
                    closed = store.closed?.let { status ->
                        StoreClosed(
                            // 2 marks a temporary closure, 1 any other
                            status = if (status.status == StoreClosedStatus.TEMPORARILY_CLOSED) 2 else 1,
                            until = status.until?.let { until ->
                                LocalDateTime.parse(until, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                            }
                        )
                    }
                )
            }
        }
    }

    override suspend fun getStoreStatus(
        latitude: Double,
        longitude: Double,
        preferPickup: Boolean,
    ): Result<StoreStatus> {

        val result = fetchClosestProvisioningStoreStatus(
            latitude,
            longitude,
            preferPickup
        )

        if (result is Result.Success) {
            val openHours = result.value.openHours
            val closed = result.value.closed
            val timeZone = result.value.timeZone

            getCachedStore()?.takeIf { it.id == result.value.id }?.let { store ->
                setCurrentStore(
                    store.copy(
                        timeZone = timeZone,
                        openHours = openHours,
                        closed = closed
                    )
                )
            }
        }
        return result
    }

    private suspend fun fetchClosestProvisioningStoreStatus(
        latitude: Double,
        longitude: Double,
        preferPickup: Boolean,
    ): Result<StoreStatus> {
        return if (!authRepository.isLoggedIn()) {
            apolloClient.I(
                query = ClosestProvisioningStoreStatusQuery(
                    locationInput = GeoLocationInput(
                        latitude = latitude,
                        longitude = longitude
                    ),
                ),
                retry = if (preferPickup) 3 else 1
            ) {
                val store = requireNotNull(it?.closestProvisioningStore)
                StoreStatus(
                    id = store.id,
                    timeZone = TimeZone.getTimeZone(store.timeZone as String),
                    openHours = store.openHours?.map { hour ->
                        StoreOpenHour(
                            dayOfWeek = DayOfWeek.of(hour.dayOfWeek),
                            openTime = hour.openTime,
                            closeTime = hour.closeTime
                        )
                    } ?: emptyList(),
                    closed = store.closed?.let { status ->
                        StoreClosed(
                            // 2 marks a temporary closure, 1 any other
                            status = if (status.status == StoreClosedStatus.TEMPORARILY_CLOSED) 2 else 1,
                            until = status.until?.let { until ->
                                LocalDateTime.parse(until, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                            }
                        )
                    },
                    deliveryEstimate = store.storeDeliveryOffers.formattedDeliveryTime,
                    promiseTime = store.promiseTime?.let { promiseTime -> Duration.parse(promiseTime as String) }

                )
            }
        } else {
            apolloClient.I(
                query = ClosestProvisioningStoreStatusForLoggedInUserQuery(
                    geoLocation = GeoLocationInput(
                        latitude = latitude,
                        longitude = longitude
                    ),
                ),
                retry = if (preferPickup) 3 else 1
            ) {
                val store = requireNotNull(it?.closestProvisioningStoreForUser)
                StoreStatus(
                    id = store.id,
                    timeZone = TimeZone.getTimeZone(store.timeZone as String),
                    openHours = store.openHours?.map { hour ->
                        StoreOpenHour(
                            dayOfWeek = DayOfWeek.of(hour.dayOfWeek),
                            openTime = hour.openTime,
                            closeTime = hour.closeTime
                        )
                    } ?: emptyList(),
                    closed = store.closed?.let { status ->
                        StoreClosed(
                            // 2 marks a temporary closure, 1 any other
                            status = if (status.status == StoreClosedStatus.TEMPORARILY_CLOSED) 2 else 1,
                            until = status.until?.let { until ->
                                LocalDateTime.parse(until, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                            }
                        )
                    },
                    deliveryEstimate = store.storeDeliveryOffers.formattedDeliveryTime,
                    promiseTime = store.promiseTime?.let { promiseTime -> Duration.parse(promiseTime as String) }
                )
            }
        }
    }

    override suspend fun findNearbyStores(
        latitude: Double,
        longitude: Double,
        preferPickup: Boolean,
    ): Result<Store> {

        val result = findStoreByLocation(
            latitude,
            longitude,
            preferPickup
        )

        if (result is Result.Success) {
            val store = result.value

            setCurrentStore(store)
        }
        return result
    }

    override fun getCachedStore(): Store? {
        return currentStore ?: appCache.get(KEY_STORE)
    }

    override fun getCurrentStore(): Store = getCachedStore() ?: throw StoreNotFoundException()

    override fun clearCurrentStore() {
        selectedStoreStream.events.tryEmit(Optional.empty<Store>())
        currentStore = null
        appCache.remove(KEY_STORE)
    }

    companion object {
        private const val KEY_STORE = "KEY_STORE"
    }
}
