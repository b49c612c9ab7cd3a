package io.renvanor.customer.feature.home.domain

import com.apollographql.apollo3.exception.ApolloNetworkException
import io.renvanor.customer.core.location.GeoLocation
import io.renvanor.network.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * The home view model's reading of the store home: the sections HomeRepository fetches for a
 * location, as HomeData. A failed request (HttpFail) is thrown as a network exception, which the
 * view model shows as no network; a response it could not read emits nothing.
 */
class HomeScreenRepository(private val homeRepository: HomeRepository) {

    suspend fun fetchHome(location: GeoLocation): Flow<HomeData> =
        homeRepository.fetchHomeScreenSections(location).mapNotNull { result ->
            when (result) {
                is Result.Success -> HomeData(
                    verticalSectionProducts = result.value.productSections,
                    horizontalSectionProducts = result.value.personalizedRecommendations,
                    bestSellers = result.value.bestSellers,
                    banners = result.value.banners,
                    categories = result.value.categories,
                    deliveryEstimate = result.value.deliveryEstimate,
                )
                is Result.Error.HttpFail -> throw ApolloNetworkException(result.message ?: "Home request failed")
                Result.Error.UnknownError -> null
            }
        }
}
