package io.renvanor.customer.feature.search.domain

import androidx.compose.animation.core.I
import io.renvanor.customer.common.product.domain.model.ProductSummary
import io.renvanor.customer.feature.search.data.SearchHistoryDataSource
import io.renvanor.customer.feature.search.data.SearchRepositoryImpl
import io.renvanor.customer.feature.search.data.SearchResultIdMapper
import io.renvanor.customer.feature.search.data.SearchSuggestionsDataSource
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.graphql.PopularSearchesQuery
import io.renvanor.network.model.Result

/**
 * SearchViewModel keeps the search repository under this name.
 */
typealias ProductsUseCase = SearchRepository

/**
 * Full-text search (type 2) in the current store's assortment; without a current store there is
 * nothing to search and the result is an UnknownError.
 */
class SearchUseCase(
    private val repository: SearchRepositoryImpl,
    private val storeRepository: StoreRepository
) {
    suspend fun search(query: String): Result<List<ProductSummary>> {
        val store = storeRepository.getCurrentStore() ?: return Result.Error.UnknownError
        return repository.search(query, store.id, 2)
    }
}

/**
 * The current store's popular searches that contain the input (all of them for an empty input).
 */
class SuggestionsUseCase(
    private val dataSource: SearchSuggestionsDataSource,
    private val storeRepository: StoreRepository
) {
    suspend fun getSuggestions(query: String): Result<List<String>> {
        val store = storeRepository.getCurrentStore() ?: return Result.Error.UnknownError
        return when (val result = getPopularSearches(store.id)) {
            is Result.Success -> Result.Success(result.value.filter { it.contains(query.trim(), ignoreCase = true) })
            is Result.Error -> result
        }
    }

    suspend fun getPopularSearches(storeId: String) =
        dataSource.apolloClient.I(PopularSearchesQuery(storeId), mapper = SearchResultIdMapper())
}

/**
 * The search history source holds only the API client: no recent searches are kept on the
 * device, so clearing them has nothing to remove.
 */
class RecentSearchesUseCase(private val dataSource: SearchHistoryDataSource) {
    suspend fun clear() = Unit
}
