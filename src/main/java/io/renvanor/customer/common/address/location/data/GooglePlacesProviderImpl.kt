/*
 * Wraps the Places client's task callbacks as suspending calls: saveAddress returns address
 * autocomplete predictions for a query, and fetchAddress loads one place by id and maps it into a
 * CustomerAddress. Both share one session token: saveAddress creates it on first use and reuses it
 * for later queries, and fetchAddress clears it when its fetch completes, so a run of queries
 * followed by one fetch shares a token. fetchAddress builds the address from the place's
 * components when the required ones are present, and otherwise passes the coordinates and geocoder
 * to v0.E. A null result means neither path produced an address.
 */
package io.renvanor.customer.common.address.location.data

import android.location.Geocoder
import androidx.compose.foundation.lazy.v0
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.maps.model.AddressComponentType
import io.renvanor.common.coroutines.CoroutineContextHolder
import io.renvanor.customer.common.address.location.data.AddressTypeGroups.ADDRESS_COMPONENT_TYPES
import io.renvanor.customer.common.address.location.data.AddressTypeGroups.COUNTRY_AND_POSTAL_CODE
import io.renvanor.customer.common.address.location.data.AddressTypeGroups.LOCALITY_AND_ADMIN_AREA
import io.renvanor.customer.common.address.location.data.AddressTypeGroups.ROUTE_AND_STREET_ADDRESS
import io.renvanor.customer.common.address.location.data.AddressTypeGroups.SUBPREMISE_AND_STREET_NUMBER
import io.renvanor.customer.common.address.location.domain.AddressRepository
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import java.util.Locale
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class GooglePlacesProviderImpl(
    private val placesClient: PlacesClient,
    private val geocoder: Geocoder,
    private val dispatchers: CoroutineContextHolder
) : AddressRepository {

    /**
     * Null until the first prediction query, and set back to null by fetchAddress's completion
     * listener.
     */
    private var sessionToken: AutocompleteSessionToken? = null

    /**
     * Suspends until the predictions task finishes. On success it resumes with the response's
     * prediction list, which may be empty. On failure it resumes by throwing the task's exception.
     * The token is taken or created before the request is built, so every query up to the next
     * fetchAddress reuses it.
     */
    override suspend fun saveAddress(query: String): List<AutocompletePrediction> =
        suspendCancellableCoroutine { continuation ->
            val token = sessionToken ?: AutocompleteSessionToken.newInstance().also { sessionToken = it }
            val request = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(token)
                .setTypeFilter(TypeFilter.ADDRESS)
                .setQuery(query)
                .build()

            placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
                        continuation.resume(response.autocompletePredictions) {
                            // Runs only if the caller is cancelled before the predictions are
                            // delivered; the error is just logged.
                            e -> Timber.e(e, "Error getting places for $query")
                        }
                }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }

    /**
     * Requests only the fields the mapping reads: coordinates, formatted address and address
     * components. A failed fetch resumes by throwing the task's exception instead of returning
     * null.
     */
    override suspend fun fetchAddress(placeId: String): CustomerAddress? =
        suspendCancellableCoroutine { continuation ->
            val request = FetchPlaceRequest.newInstance(placeId, listOf(Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS))
            placesClient.fetchPlace(request)
                .addOnSuccessListener { response: FetchPlaceResponse ->
                    GlobalScope.launch(dispatchers.io) {
                        val place = response.place
                        // Null entries are dropped. A missing component list skips to the error
                        // log and the v0.E call.
                        val placeAddressComponents = place.addressComponents?.asList()?.filterNotNull()
                        val latLng = place.latLng

                        var mappedAddress: CustomerAddress? = null

                        if (latLng != null && placeAddressComponents != null) {
                            // For each type in ADDRESS_COMPONENT_TYPES, this keys on the type's
                            // name and finds the first component whose first listed type equals
                            // type.toString(). Later types on a component are ignored. Types with
                            // no match are filtered out, so a key is present only when a component
                            // was found.
                            val typeSafeComponents = ADDRESS_COMPONENT_TYPES
                                .associateBy(
                                    { it.name },
                                    { type ->
                                        placeAddressComponents.find {
                                            it.types.first() == type.toString()
                                        }
                                    }
                                )
                                .filterValues { it != null }

                            // Every key in COUNTRY_AND_POSTAL_CODE must be present, plus at least
                            // one key from each of the other three groups. The lookups below then
                            // read ROUTE or STREET_ADDRESS, SUBPREMISE or STREET_NUMBER, LOCALITY
                            // or ADMINISTRATIVE_AREA_LEVEL_1, and POSTAL_CODE and COUNTRY with !!.
                            val hasRequiredData =
                                typeSafeComponents.keys.containsAll(COUNTRY_AND_POSTAL_CODE.map { it.name }) &&
                                        ROUTE_AND_STREET_ADDRESS.any { typeSafeComponents.containsKey(it.name) } &&
                                        SUBPREMISE_AND_STREET_NUMBER.any { typeSafeComponents.containsKey(it.name) } &&
                                        LOCALITY_AND_ADMIN_AREA.any { typeSafeComponents.containsKey(it.name) }


                            if (hasRequiredData) {
                                Timber.i("Place mapped into CustomerAddress using Place SDK")
                                // split always yields at least one element, so the street is the
                                // text before the first comma whenever an address exists. For
                                // example, "12 Main St, Springfield" gives "12 Main St". Only a
                                // null address builds the street from the route name, a space,
                                // then the subpremise or street-number name.
                                val prunedAddress = place.address?.split(",")?.firstOrNull() ?:
                                        "${(typeSafeComponents[AddressComponentType.ROUTE.name]
                                            ?: typeSafeComponents[AddressComponentType.STREET_ADDRESS.name]!!).name} " +
                                        (typeSafeComponents[AddressComponentType.SUBPREMISE.name]
                                            ?: typeSafeComponents[AddressComponentType.STREET_NUMBER.name]!!).name

                                mappedAddress = CustomerAddress(
                                    location = Coordinates(latLng.latitude, latLng.longitude),
                                    street = prunedAddress,
                                    city = (typeSafeComponents[AddressComponentType.LOCALITY.name] ?: typeSafeComponents[AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_1.name]!!).name,
                                    postalCode = typeSafeComponents[AddressComponentType.POSTAL_CODE.name]!!.name,
                                    country = typeSafeComponents[AddressComponentType.COUNTRY.name]!!.run {
                                        // Captures the component, because inside the lambda below
                                        // `it` is the ISO code being tested.
                                        val address = this
                                        CustomerAddress.Country(
                                            name = address.name,
                                            iso = shortName ?: Locale.getISOCountries().first {
                                                val country = Locale("", it)
                                                country.displayCountry == address.name
                                            }
                                        )
                                    }
                                )
                            } else {
                                // Lists each found component as [TYPE_NAME - component], showing
                                // what was present rather than what is absent.
                                val missingFields = typeSafeComponents.map { "[${it.key} - ${it.value}]" }
                                Timber.e("[Mapping Error] Unable to map Place to CustomerAddress:\nReason=$missingFields")
                            }
                        } else {
                            // Reached when the place has no coordinates or no component list.
                            Timber.e("[Mapping Error] Unable to map Place to CustomerAddress:\nReason=[latLng=$latLng, placeAddressComponents=$placeAddressComponents]")
                        }

                        // Fall back to reverse geocoding when the Places data could not be mapped
                        if (mappedAddress == null && latLng != null) {
                            // Reached whenever the component mapping failed but coordinates exist.
                            // A place without coordinates resumes with null.
                            mappedAddress = v0.E(Coordinates(latLng.latitude, latLng.longitude), geocoder)
                        }

                        // If the caller was cancelled while mapping ran, the address is dropped
                        // and the cause is logged.
                        continuation.resume(mappedAddress) {
                                e -> Timber.e(e, "Error getting places for placeId = $placeId")
                        }
                    }
                }
                .addOnFailureListener { continuation.resumeWithException(it) }
                .addOnCompleteListener { sessionToken = null }
        }
}
