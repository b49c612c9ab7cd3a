/*
 * Produces the customer's address with a full week of opening hours as a Flow of two Results. The
 * first uses the store the store repository reports as current; the second uses the store found
 * from the address coordinates. Each Result reads the address from the customer repository, maps
 * it to AddressDomainModel and expands the store's hours to seven days. A missing address,
 * coordinates or store is returned as an error Result.
 */
package io.renvanor.customer.feature.openinghours.domain

import io.renvanor.customer.customerrepository.domain.CustomerRepository
import io.renvanor.customer.store.domain.StoreNotFoundException
import io.renvanor.customer.store.domain.StoreOpenHour
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.network.model.Result
import java.time.DayOfWeek
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OpeningHoursUseCase(
    private val customerRepository: CustomerRepository,
    private val storeRepository: StoreRepository
) : OpeningHoursRepository {

    // Emits the hours of the current store first, then those of the store closest to the address
    override fun getOpeningHours(): Flow<Result<OpeningHoursResultModel>> = flow {
        // Each call reads the address again, so either emission can independently be
        // ADDRESS_NOT_FOUND.
        emit(retrieveOpenHours())
        emit(fetchClosestProvisioningStore())
    }

    private suspend fun retrieveOpenHours(): Result<OpeningHoursResultModel> = try {
        getAddress()?.let {
            // A null current store is turned into StoreNotFoundException so that the catch below
            // maps it to STORE_NOT_FOUND.
            val weekHours = getWeekHours((storeRepository.getCurrentStore() ?: throw StoreNotFoundException()).openHours)

            Result.Success(OpeningHoursResultModel(it, weekHours))
        } ?: Result.Error.HttpFail("ADDRESS_NOT_FOUND")

    } catch (error: StoreNotFoundException) {
        Result.Error.HttpFail("STORE_NOT_FOUND", error.message)
    }

    private suspend fun fetchClosestProvisioningStore(): Result<OpeningHoursResultModel> {
        val customerAddress = getAddress() ?: return Result.Error.HttpFail("ADDRESS_NOT_FOUND")
        // Without coordinates there is nothing to search by, so this reports the same
        // ADDRESS_NOT_FOUND code as a missing address.
        val location = customerAddress.location ?: return Result.Error.HttpFail("ADDRESS_NOT_FOUND")

        // HttpFail errors are rebuilt with the same code and message, and UnknownError is passed
        // through unchanged.
        return when (val result = storeRepository.findStoreByLocation(location.latitude, location.longitude, false)) {
            is Result.Success -> {
                val weekHours = getWeekHours(result.value.openHours)
                Result.Success(OpeningHoursResultModel(customerAddress, weekHours))
            }

            is Result.Error.HttpFail -> Result.Error.HttpFail(result.code, result.message)
            is Result.Error.UnknownError -> Result.Error.UnknownError
        }
    }

    private suspend fun getAddress(): AddressDomainModel? {
        // Copies the repository address field by field; only postalCode is renamed, to zipCode.
        return customerRepository.getAddress()?.let {
            AddressDomainModel(
                id = it.id,
                street = it.street,
                zipCode = it.postalCode,
                city = it.city,
                name = it.name,
                dravirelCode = it.dravirelCode,
                details = it.details,
                location = it.location
            )
        }
    }

    /**
     * Builds one entry per DayOfWeek in Monday-to-Sunday order, using the first matching store
     * entry for each day. Days with no entry get isOpen=false and empty times. Example: hours
     * given only for MONDAY yield seven entries, one open and six closed.
     */
    private fun getWeekHours(openHours: List<StoreOpenHour>): List<OpenHoursDomainModel> =
        DayOfWeek.values().map { weekday ->
            val hours = openHours.firstOrNull { it.dayOfWeek == weekday }
            hours?.let {
                OpenHoursDomainModel(
                    closeTime = it.closeTime,
                    dayOfWeek = it.dayOfWeek,
                    openTime = it.openTime,
                    isOpen = true
                )
            } ?: OpenHoursDomainModel(
                closeTime = "",
                dayOfWeek = weekday,
                openTime = "",
                isOpen = false
            )
        }

}
