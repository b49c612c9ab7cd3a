/*
 * Builds a BoostersQuery from a store id and an optional device id, then passes it, the Apollo
 * client, 1 and BoosterResponseMapper to t1.I, returning that call's Result of boosters.
 */
package io.renvanor.customer.feature.booster.data

import androidx.compose.animation.core.t1
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import io.renvanor.customer.feature.booster.domain.BoosterRepository
import io.renvanor.graphql.BoostersQuery
import io.renvanor.graphql.type.BoostersRequestInput
import io.renvanor.network.model.Result
import io.renvanor.customer.feature.booster.domain.model.Booster

class BoosterRemoteDataSource(private val apolloClient: ApolloClient) : BoosterRepository {
    override suspend fun fetchBoosters(
            storeId: String,
            deviceId: String?
    ): Result<List<Booster>> {
        // A null device id becomes Optional.Absent, so the field is left out of the request rather
        // than sent as null.
        val query = BoostersQuery(
                boostersRequest = BoostersRequestInput(
                        deviceId = if (deviceId == null) Optional.Absent else Optional.Present(deviceId),
                        storeId = storeId
                )
        )

        return t1.I(apolloClient, query, 1, BoosterResponseMapper)
    }
}
