/*
 * Abstracts fetching a store's boosters; BoosterRemoteDataSource implements it with a GraphQL
 * query.
 */
package io.renvanor.customer.feature.booster.domain

import io.renvanor.customer.feature.booster.domain.model.Booster
import io.renvanor.network.model.Result

interface BoosterRepository {
    /**
     * A null deviceId is allowed.
     */
    suspend fun fetchBoosters(
        storeId: String,
        deviceId: String?
    ): Result<List<Booster>>
}
