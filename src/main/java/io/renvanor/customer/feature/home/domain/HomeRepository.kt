/*
 * Loads home-screen content for a given location, emitted as a flow of Result-wrapped sections.
 */
package io.renvanor.customer.feature.home.domain

import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.Flow

interface HomeRepository {

    suspend fun fetchHomeScreenSections(location: GeoLocation): Flow<Result<HomeScreenSections>>
}
