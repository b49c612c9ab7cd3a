/*
 * Contract for supplying opening-hours results as a Flow, implemented by OpeningHoursUseCase.
 */
package io.renvanor.customer.feature.openinghours.domain

import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.Flow

interface OpeningHoursRepository {
    fun getOpeningHours(): Flow<Result<OpeningHoursResultModel>>
}
