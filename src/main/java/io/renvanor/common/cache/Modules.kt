package io.renvanor.common.cache

import io.renvanor.common.coroutines.DispatcherProvider
import io.renvanor.customer.common.cart.domain.LegalAgeConfirmationUseCase
import io.renvanor.customer.common.domain.AccountRepository
import io.renvanor.customer.common.featureflag.FeatureFlag
import io.renvanor.customer.common.mappers.ProductMapper
import io.renvanor.customer.common.payments.domain.PaymentsFeature
import io.renvanor.customer.feature.product.tracking.ProductDetailsTrackingMetaDataProvider
import io.renvanor.customer.feature.search.SearchUiState
import io.renvanor.customer.feature.search.SearchViewModel
import io.renvanor.customer.feature.search.domain.ProductsUseCase
import io.renvanor.customer.feature.search.domain.RecentSearchesUseCase
import io.renvanor.customer.feature.search.domain.SearchUseCase
import io.renvanor.customer.feature.search.domain.SuggestionsUseCase
import io.renvanor.customer.feature.search.tracking.SearchTracker
import io.renvanor.customer.store.data.SelectedStoreStream
import io.renvanor.customer.store.domain.StoreRepository
import io.renvanor.featureflags.FeatureFlagProvider

/**
 * Bindings the view-model factory takes from the app's modules.
 */
object Modules {
    /** Every flag the feature-flag screen lists. */
    fun allFeatureFlags(): Array<FeatureFlag> = FeatureFlag.values()

    /** The search screen starts from an empty state. */
    fun searchViewModel(
        productsUseCase: ProductsUseCase,
        storeRepository: StoreRepository,
        suggestionsUseCase: SuggestionsUseCase,
        searchUseCase: SearchUseCase,
        recentSearchesUseCase: RecentSearchesUseCase,
        dispatchers: DispatcherProvider,
        paymentsFeature: PaymentsFeature,
        accountRepository: AccountRepository,
        legalAgeConfirmationUseCase: LegalAgeConfirmationUseCase,
        productDetailsTrackingMetaDataProvider: ProductDetailsTrackingMetaDataProvider,
        searchTracker: SearchTracker,
        productMapper: ProductMapper,
        selectedStoreStream: SelectedStoreStream,
        featureFlag: FeatureFlagProvider,
    ): SearchViewModel = SearchViewModel(
        productsUseCase, storeRepository, suggestionsUseCase, searchUseCase, recentSearchesUseCase, dispatchers,
        paymentsFeature, accountRepository, legalAgeConfirmationUseCase, productDetailsTrackingMetaDataProvider,
        searchTracker, productMapper, selectedStoreStream, SearchUiState(), featureFlag,
    )
}
