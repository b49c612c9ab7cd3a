/*
 * Assembles a search view model from repositories, data sources, trackers and flags. The
 * suggestions, products and history sources are wrapped in their use cases, and each new view
 * model starts from a fresh UI state. The same store repository instance goes to the view model
 * and to both store-aware use cases, so they all work from one repository. The search repository
 * is shared in the same way with the search use case.
 */
package io.renvanor.common.cache

import androidx.compose.foundation.text.selection.g
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.domain.ProductActionProcessor
import io.renvanor.customer.common.featureflag.FeatureFlag
import io.renvanor.customer.common.mappers.ProductPresentationMapper
import io.renvanor.customer.common.payments.domain.StoreStatusChecker
import io.renvanor.customer.feature.product.tracking.ExtraDataStore
import io.renvanor.customer.feature.search.SearchUiState
import io.renvanor.customer.feature.search.SearchViewModel
import io.renvanor.customer.feature.search.data.SearchHistoryDataSource
import io.renvanor.customer.feature.search.data.SearchProductsDataSource
import io.renvanor.customer.feature.search.data.SearchRepositoryImpl
import io.renvanor.customer.feature.search.data.SearchSuggestionsDataSource
import io.renvanor.customer.feature.search.domain.RecentSearchesUseCase
import io.renvanor.customer.feature.search.domain.SearchUseCase
import io.renvanor.customer.feature.search.domain.SuggestionsUseCase
import io.renvanor.customer.feature.search.tracking.SearchTracker
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.featureflags.FeatureFlags

class SearchViewModelFactory {
  /**
   * The members live in the companion, so callers reach them through the class name and never need
   * a factory instance.
   */
  companion object {
    /**
     * Returns every FeatureFlag constant in declaration order. values() builds a new array on each
     * call, so changing it does not affect other callers.
     */
    fun getFeatureFlags() = FeatureFlag.values()

    /**
     * Every dependency is passed through unchanged except the suggestions, products and history
     * data sources, which the view model takes as use cases.
     */
    fun createSearchViewModel(
      searchRepository: SearchRepositoryImpl,
      storeRepository: StoreRepository,
      productsDataSource: SearchProductsDataSource,
      suggestionsDataSource: SearchSuggestionsDataSource,
      historyDataSource: SearchHistoryDataSource,
      selectionState: g,
      storeStatusChecker: StoreStatusChecker,
      productActionProcessor: ProductActionProcessor,
      legalAgeConfirmationUseCase: AgeVerification,
      productDetailsTrackingMetaDataProvider: ExtraDataStore,
      searchTracker: SearchTracker,
      productPresentationMapper: ProductPresentationMapper,
      selectedStoreStream: StoreEvents,
      featureFlag: FeatureFlags
    ): SearchViewModel {
      // The state is created here rather than passed in, so each call gives its view model its own
      // state instance.
      val state = SearchUiState()

      // Positional: the view model's parameters follow the order of the dependencies here. The
      // data sources are wrapped in the search use cases, which read the current store.
      return SearchViewModel(
        searchRepository,
        storeRepository,
        SuggestionsUseCase(suggestionsDataSource, storeRepository),
        SearchUseCase(searchRepository, storeRepository),
        RecentSearchesUseCase(historyDataSource),
        selectionState,
        storeStatusChecker,
        productActionProcessor,
        legalAgeConfirmationUseCase,
        productDetailsTrackingMetaDataProvider,
        searchTracker,
        productPresentationMapper,
        selectedStoreStream,
        state,
        featureFlag
      )
    }
  }
}
