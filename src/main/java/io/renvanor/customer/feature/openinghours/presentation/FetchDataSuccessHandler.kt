/*
 * Maps each network Result for the opening-hours request onto OpeningHoursUiState. A success
 * payload becomes an Address plus timetable rows, using the view model's address repository,
 * resources and locale. HTTP and unknown failures are logged with Timber and become Error.
 */
package io.renvanor.customer.feature.openinghours.presentation

import io.renvanor.customer.common.address.presentation.model.Address
import io.renvanor.customer.feature.openinghours.domain.OpeningHoursResultModel
import io.renvanor.customer.feature.openinghours.presentation.model.OpeningHoursTimetableEntry
import io.renvanor.network.model.Result
import timber.log.Timber
import java.time.format.TextStyle

class FetchDataSuccessHandler(
    private val model: OpeningHoursViewModel,
) : suspend (Result<*>) -> Unit {

    /**
     * Turns each emitted result into the screen state.
     */
    override suspend fun invoke(result: Result<*>) {
        // A result that matches none of these branches leaves the state as it was.
        when (val it = result) {
            is Result.Success<*> -> {
                // The payload is cast without a check, so any type other than
                // OpeningHoursResultModel throws ClassCastException here.
                val block = it.value as OpeningHoursResultModel
                model.mutableState.value = OpeningHoursUiState.Success(
                    address = with(block.address) {
                        // A null id or null details becomes an empty string, and the raw name
                        // feeds two repository calls: formatAddressName for the displayed name and
                        // resolveAddressType for the label.
                        Address(
                            id = id.orEmpty(),
                            location = location,
                            city = city,
                            street = street,
                            details = details.orEmpty(),
                            name = model.addressRepository.formatAddressName(name),
                            dravirelCode = dravirelCode,
                            zipCode = zipCode,
                            label = model.addressRepository.resolveAddressType(name)
                        )
                    },
                    timetableEntries = block.openHours.map {
                        // Rows follow the order of openHours, and the day is the full display name
                        // in model.locale. For example, an open day from 09:00 to 17:00 gets
                        // formatTimeRange(09:00, 17:00) as its value, while a closed day gets
                        // closedText.
                        if (it.isOpen) OpeningHoursTimetableEntry(
                            day = model.resources.formatDayOfWeek(
                                it.dayOfWeek.getDisplayName(TextStyle.FULL, model.locale)
                            ),
                            value = model.resources.formatTimeRange(it.openTime, it.closeTime)
                        ) else OpeningHoursTimetableEntry(
                            day = model.resources.formatDayOfWeek(
                                it.dayOfWeek.getDisplayName(TextStyle.FULL, model.locale)
                            ),
                            value = model.resources.closedText
                        )
                    }
                )
            }
            is Result.Error.HttpFail -> {
                // Only the HTTP status code goes into the log line.
                Timber.e("An error occurred while fetch opening hours caused by ${it.code}")
                model.mutableState.value = OpeningHoursUiState.Error
            }
            is Result.Error.UnknownError -> {
                Timber.e("An error occurred while fetch opening hours caused by network failure")
                model.mutableState.value = OpeningHoursUiState.Error
            }
        }
    }
}
