/*
 * Connects customer-address operations to a GraphQL backend through Apollo, and place search to an
 * injected places provider. Each method builds a query or mutation input from domain values and
 * passes it, with a lambda that maps the response data, to the client's I (used here for queries)
 * or H (used for mutations). Each method then turns the Success or Error branch of the returned
 * Result into an AddressResult variant, a Boolean or a list. The class holds no state besides the
 * client and the provider, so calls can come in any order. Saved and fetched address fragments go
 * through the private mapAddress at the bottom, while update maps its response inline.
 */
package io.renvanor.customer.common.address.data

import androidx.compose.animation.core.H
import androidx.compose.animation.core.I
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import io.renvanor.customer.common.address.data.model.CustomerAddressDataModel
import io.renvanor.customer.common.address.domain.AddressRepository
import io.renvanor.customer.common.address.domain.AddressResult
import io.renvanor.customer.common.address.domain.model.DeliveryArea
import io.renvanor.customer.common.address.location.data.GooglePlacesProviderImpl
import io.renvanor.customer.common.address.location.domain.AddressRepository as LocationRepository
import io.renvanor.customer.common.address.presentation.model.AddressSearchResult
import io.renvanor.customer.customerrepository.domain.model.Coordinates
import io.renvanor.customer.customerrepository.domain.model.CustomerAddress
import io.renvanor.graphql.CheckDeliveryAvailabilityQuery
import io.renvanor.graphql.DeleteCustomerAddressMutation
import io.renvanor.graphql.GetAllAddressesQuery
import io.renvanor.graphql.GetAllDeliveryAreasQuery
import io.renvanor.graphql.SaveAddressMutation
import io.renvanor.graphql.UpdateAddressMutation
import io.renvanor.graphql.UpdateCustomerLastLocationMutation
import io.renvanor.graphql.fragment.CustomerAddress as CustomerAddressFragment
import io.renvanor.graphql.type.CustomerAddressCountryInput
import io.renvanor.graphql.type.CustomerAddressInput
import io.renvanor.graphql.type.DeleteAddressInput
import io.renvanor.graphql.type.DeliveryAreasInput
import io.renvanor.graphql.type.DeliveryAvailabilityInput
import io.renvanor.graphql.type.GeoLocationInput
import io.renvanor.graphql.type.SaveAddressInput
import io.renvanor.graphql.type.UpdateAddressInput
import io.renvanor.graphql.type.UpdateLastLocationInput
import io.renvanor.network.model.Result

/**
 * Implementation of the AddressRepository interface
 * Handles all address-related operations
 */
class AddressRepositoryImpl constructor(
    private val apolloClient: ApolloClient,
    placesProvider: GooglePlacesProviderImpl
) : AddressRepository {

    /**
     * Exposes the places provider through the location-domain AddressRepository interface,
     * imported under the alias LocationRepository, so suggestion lookups use only that interface's
     * methods.
     */
    internal val locationRepository: LocationRepository = placesProvider

    /**
     * Fetches a list of place suggestions based on the provided query.
     *
     * @param query The search term to find place suggestions.
     * @return A list of AddressSearchResult representing the found places.
     */
    override suspend fun getPlaceSuggestions(query: String): List<AddressSearchResult> {
        // The location interface's saveAddress supplies the predictions, and each one becomes a
        // single search result in the same order.
        return locationRepository.saveAddress(query).map { prediction ->
            val fullText = prediction.getFullText(null).toString()

            // Splits the prediction text on commas and trims each part; for example "Main St 5,
            // Berlin, Germany" becomes ["Main St 5", "Berlin", "Germany"].
            val addressSegments = fullText.split(",")
                .map { it.trim() }

            // Treats the last comma segment as the country and rejoins the rest with ", ", so the
            // example yields country "Germany" and name "Main St 5, Berlin". Text with no comma
            // puts the whole string in country and leaves name empty.
            val countryCode = addressSegments.last()
            // everything before the last segment, joined back together
            val city = addressSegments.dropLast(1).joinToString()

            // The prediction's placeId is carried through unchanged, so callers can use it for
            // later lookups of the chosen place.
            AddressSearchResult(
                placeId = prediction.placeId,
                name = city,
                country = countryCode
            )
        }
    }

    /**
     * Retrieves all available delivery areas.
     *
     * @return A DeliveryAreasResult indicating the result of the operation.
     */
    override suspend fun getAllDeliveryAreas(coordinates: Coordinates): AddressResult.DeliveryAreasResult {
        // Converts each available delivery area into a domain DeliveryArea, rebuilding lat and lon
        // as Coordinates. If the response data is null, requireNotNull throws inside this lambda.
        val result =
            apolloClient.I(
                GetAllDeliveryAreasQuery(
                    DeliveryAreasInput(coordinates.latitude, coordinates.longitude)
                )
            ) { data ->
                requireNotNull(data).deliveryAreas.availableDeliveryAreas.map { area ->
                    DeliveryArea(
                        location = Coordinates(
                            latitude = area.lat, longitude = area.lon
                        ), label = area.label, city = area.city
                    )
                }
            }

        // Any Error collapses to Empty, so callers cannot tell a failed request from a region that
        // has no areas.
        return when (result) {
            is Result.Error -> AddressResult.DeliveryAreasResult.Empty
            is Result.Success -> AddressResult.DeliveryAreasResult.Success(result.value)
        }
    }

    /**
     * Checks if delivery is available for the given coordinates.
     *
     * @param coordinates The coordinates of the delivery location.
     * @return An AddressLoadState reflecting whether delivery is available.
     */
    override suspend fun checkLocationDeliveryAvailability(coordinates: Coordinates): AddressResult.AddressLoadState {
        // The lambda reduces the response to the single available flag.
        val query = apolloClient
            .I(
                CheckDeliveryAvailabilityQuery(
                    DeliveryAvailabilityInput(coordinates.latitude, coordinates.longitude)
                )
            ) { requireNotNull(it).deliveryAvailability.available }


        // Maps the outcome onto load states: available true gives Loading.Started, false gives
        // Loading.Finished, and any Error gives Idle.
        return when (query) {
            is Result.Error -> AddressResult.AddressLoadState.Idle
            is Result.Success -> if (query.value) AddressResult.AddressLoadState.Loading.Started
            else AddressResult.AddressLoadState.Loading.Finished
        }
    }

    /**
     * Deletes an address by its ID.
     *
     * @param addressId The ID of the address to delete.
     * @return A DeleteResult indicating the result of the operation.
     */
    override suspend fun delete(addressId: String?): AddressResult.DeleteResult {
        // A null id returns NotFound at once, without any request to the backend.
        if (addressId == null) return AddressResult.DeleteResult.Rejected.NotFound

        // Counts as deleted only when the returned status string is exactly "DELETED". A null
        // response, a null field or any other status gives false.
        val result =
            apolloClient.H(
                DeleteCustomerAddressMutation(
                    DeleteAddressInput(addressId)
                )
            ) { response -> response?.deleteCustomerAddress?.status == "DELETED" }

        // NotFound is reserved for the null-id case above; every backend answer other than a
        // confirmed delete becomes Invalid.
        return when (result) {
            is Result.Success -> {
                when (result.value) {
                    true -> AddressResult.DeleteResult.Deleted
                    false -> AddressResult.DeleteResult.Rejected.Invalid
                }
            }

            is Result.Error -> AddressResult.DeleteResult.Rejected.Invalid
        }
    }

    /**
     * Retrieves all addresses for a customer.
     *
     * @param customerId The ID of the customer.
     * @return An AddressListResult indicating the result of the operation.
     */
    override suspend fun getAll(customerId: String): AddressResult.AddressListResult {
        // A null addresses list becomes an empty list, and null entries inside the list are
        // dropped before mapping. As a result, Success may carry zero addresses.
        val result = apolloClient
            .I(GetAllAddressesQuery(customerId)) { data ->
                requireNotNull(data).marketUserAddresses.addresses?.mapNotNull { address ->
                    address?.mapAddress()
                } ?: emptyList()
            }

        return when (result) {
            is Result.Success -> {
                AddressResult.AddressListResult.Success(result.value)
            }

            is Result.Error -> {
                // HTTP failures keep their code and message in the text, for example
                // "HttpFail[code = 500, message = ...]". Every other error kind is reported as
                // "NetworkFail".
                AddressResult.AddressListResult.Fail(
                    (if (result is Result.Error.HttpFail) "HttpFail[code = ${result.code}, message = ${result.message}]" else "NetworkFail")
                )
            }
        }
    }

    /**
     * Saves a new address.
     *
     * @param address The address to save.
     * @return A SingleAddressResult indicating the result of the operation.
     */
    override suspend fun save(address: CustomerAddress): AddressResult.SingleAddressResult {

        // presentIfNotNull leaves a field absent from the input when its value is null. Label is
        // always sent as Present, and country is always present because a country input object is
        // always built, even if both iso and name are absent inside it.
        val result = apolloClient.H(
            SaveAddressMutation(
                input = SaveAddressInput(
                    CustomerAddressInput(
                        postalCode = Optional.presentIfNotNull(address.postalCode),
                        label = Optional.Present(address.name),
                        dravirelCode = Optional.presentIfNotNull(address.dravirelCode),
                        city = Optional.presentIfNotNull(address.city),
                        country = Optional.presentIfNotNull(
                            CustomerAddressCountryInput(
                                iso = Optional.presentIfNotNull(address.country.iso),
                                name = Optional.presentIfNotNull(address.country.name),
                            )
                        ),
                        location = GeoLocationInput(
                            longitude = address.location.longitude,
                            latitude = address.location.latitude
                        ),
                        additionalInformation = Optional.presentIfNotNull(address.details),
                        street = address.street,
                    )
                )
            )
        ) { data ->
            data?.saveCustomerAddress?.address?.mapAddress()
        }

        // Success requires a mapped address that has an id. A null payload, a missing id and any
        // Error all report NotFound.
        return when (result) {
            is Result.Success -> {
                when (val data = result.value) {
                    null -> AddressResult.SingleAddressResult.Unsuccessful.NotFound
                    else -> if (data.id == null) {
                        AddressResult.SingleAddressResult.Unsuccessful.NotFound
                    } else AddressResult.SingleAddressResult.Success(data)
                }
            }

            is Result.Error -> {
                AddressResult.SingleAddressResult.Unsuccessful.NotFound
            }
        }
    }

    /**
     * Updates an existing address.
     *
     * @param address The address to update.
     * @return An AddressDetailResult indicating the result of the operation.
     */
    override suspend fun update(address: CustomerAddress): AddressResult.AddressDetailResult {
        // Updating needs an existing id; without one the method returns NotFound before any
        // mutation is sent.
        val safeId = address.id ?: return AddressResult.AddressDetailResult.Unsuccessful.NotFound

        val result = apolloClient.H(
            UpdateAddressMutation(
                input = UpdateAddressInput(
                    CustomerAddressInput(
                        id = Optional.presentIfNotNull(safeId),
                        postalCode = Optional.presentIfNotNull(address.postalCode),
                        label = Optional.Present(address.name),
                        dravirelCode = Optional.presentIfNotNull(address.dravirelCode),
                        city = Optional.presentIfNotNull(address.city),
                        country = Optional.presentIfNotNull(
                            CustomerAddressCountryInput(
                                iso = Optional.presentIfNotNull(address.country.iso),
                                name = Optional.presentIfNotNull(address.country.name),
                            )
                        ),
                        location = GeoLocationInput(
                            longitude = address.location.longitude,
                            latitude = address.location.latitude
                        ),
                        additionalInformation = Optional.presentIfNotNull(address.details),
                        street = address.street,
                    )
                )
            )
        ) { data ->
            data?.updateCustomerAddress?.address?.run {
                // Maps the update response inline instead of using mapAddress, because that
                // response exposes the code as addressCode and mapAddress reads dravirelCode.
                CustomerAddressDataModel(
                    id = id, location = Coordinates(location.latitude, location.longitude), street = street,
                    city = city, countryName = country?.name, countryIso = country?.iso, postalCode = postalCode,
                    additionalInformation = additionalInformation, label = label, dravirelCode = addressCode,
                    isSelected = selected
                )
            }
        }

        // After the id check passes, a null payload, a returned address without an id, and any
        // Error all report Invalid.
        return when (result) {
            is Result.Success -> {
                when (val data = result.value) {
                    null -> AddressResult.AddressDetailResult.Unsuccessful.Invalid
                    else -> if (data.id == null) {
                        AddressResult.AddressDetailResult.Unsuccessful.Invalid
                    } else AddressResult.AddressDetailResult.Success(data)
                }
            }

            is Result.Error -> {
                AddressResult.AddressDetailResult.Unsuccessful.Invalid
            }
        }
    }

    /**
     * Updates the customer's last known location.
     *
     * @param coordinates The coordinates of the new location.
     * @return Boolean indicating if the update was successful.
     */
    override suspend fun updateCustomerLocation(coordinates: Coordinates): Boolean {
        // The lambda replaces a missing status with "", so it never yields null. Any Success
        // returns true whatever the status value is, and every other outcome returns false.
        return when (apolloClient.H(
            UpdateCustomerLastLocationMutation(
                input = UpdateLastLocationInput(
                    location = GeoLocationInput(
                        latitude = coordinates.latitude, longitude = coordinates.longitude
                    )
                )
            )
        ) { data -> data?.updateCustomerLastLocation?.status ?: "" }) {
            is Result.Success -> true
            else -> false
        }
    }

}

/**
 * Extension function to map a CustomerAddress fragment to a CustomerAddressDataModel.
 */
private fun CustomerAddressFragment.mapAddress(): CustomerAddressDataModel {
    // Coordinates are built with named arguments, so their latitude and longitude come from the
    // matching fragment fields regardless of parameter order.
    return CustomerAddressDataModel(
        id = id,
        location = Coordinates(longitude = location.longitude, latitude = location.latitude),
        street = street,
        city = city,
        countryName = country?.name,
        countryIso = country?.iso,
        postalCode = postalCode,
        additionalInformation = additionalInformation,
        label = label,
        dravirelCode = dravirelCode,
        isSelected = selected
    )
}
