/*
 * Lists the possible opening-hours screen states: Loading and Error carry no data, while Success
 * holds the formatted address and the per-day timetable rows built by FetchDataSuccessHandler.
 */
package io.renvanor.customer.feature.openinghours.presentation

import io.renvanor.customer.common.address.presentation.model.Address
import io.renvanor.customer.feature.openinghours.presentation.model.OpeningHoursTimetableEntry

sealed class OpeningHoursUiState {
    object Loading : OpeningHoursUiState()
    object Error : OpeningHoursUiState()

    data class Success(
        val address: Address,
        val timetableEntries: List<OpeningHoursTimetableEntry>,
    ) : OpeningHoursUiState()
}
