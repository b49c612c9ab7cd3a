/*
 * Implements BannerRepository by passing the Apollo client, a GetBannerByIdQuery built from both
 * ids, and BannerMapper to I.
 */
package io.renvanor.customer.feature.banners.data

import androidx.compose.animation.core.I
import com.apollographql.apollo3.ApolloClient
import io.renvanor.customer.feature.banners.domain.BannerRepository
import io.renvanor.graphql.GetBannerByIdQuery

internal class BannerRepositoryImpl(private val apiClient: ApolloClient) : BannerRepository {

    override suspend fun fetchBanners(
        bannerId: String,
        storeId: String
    ) = I(
        apolloClient = apiClient,
        query = GetBannerByIdQuery(
            bannerId = bannerId,
            storeId = storeId
        ),
        mapper = BannerMapper
    )

}
