package io.renvanor.common.cache

import androidx.compose.foundation.text.selection.g
import io.renvanor.customer.common.cart.domain.AgeVerification
import io.renvanor.customer.common.domain.ProductActionProcessor
import io.renvanor.customer.common.featureflag.FeatureFlag
import io.renvanor.customer.common.mappers.ProductPresentationMapper
import io.renvanor.customer.common.payments.domain.StoreStatusChecker
import io.renvanor.customer.feature.product.tracking.ExtraDataStore
import io.renvanor.customer.feature.search.SearchScreenState
import io.renvanor.customer.feature.search.SearchViewModel
import io.renvanor.customer.feature.search.data.SearchHistoryDataSource
import io.renvanor.customer.feature.search.data.SearchProductsDataSource
import io.renvanor.customer.feature.search.data.SearchRepositoryImpl
import io.renvanor.customer.feature.search.data.SearchSuggestionsDataSource
import io.renvanor.customer.feature.search.tracking.SearchTracker
import io.renvanor.customer.store.data.StoreEvents
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.featureflags.FeatureFlags

class SearchViewModelFactory {
  companion object {
    /**
     * values() returns a fresh array on every call, so callers can change it without affecting
     * each other.
     */
    fun getFeatureFlags() = FeatureFlag.values()

    /**
     * Every dependency is passed through unchanged. Only three names differ from the view model's
     * own: legalAgeConfirmationUseCase takes an AgeVerification, featureFlag becomes
     * featureFlagHelper, and the local state becomes searchScreenState.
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
      // A new state object per call, so two view models built here never share screen state.
      val state = SearchScreenState(0)

      // Named arguments keep the mapping correct if either parameter list is reordered. Any
      // renamed constructor parameter must be renamed here too.
      return SearchViewModel(
        searchRepository = searchRepository,
        storeRepository = storeRepository,
        productsDataSource = productsDataSource,
        suggestionsDataSource = suggestionsDataSource,
        historyDataSource = historyDataSource,
        selectionState = selectionState,
        storeStatusChecker = storeStatusChecker,
        productActionProcessor = productActionProcessor,
        legalAgeConfirmationUseCase = legalAgeConfirmationUseCase,
        productDetailsTrackingMetaDataProvider = productDetailsTrackingMetaDataProvider,
        searchTracker = searchTracker,
        productPresentationMapper = productPresentationMapper,
        selectedStoreStream = selectedStoreStream,
        searchScreenState = state,
        featureFlagHelper = featureFlag
      )
    }
  }
}
