/*
 * Applies the result of a home screen load to HomeScreenViewModel. On success it updates segment
 * data with the store, starts loading favorites, and adds bestsellers when they apply. It then
 * publishes the screen state, sends a store-loaded tracking event once per store id, tracks the
 * guest-mode view, and launches a cart fetch. On a network error it hides the UI. On an HTTP
 * failure it logs the failure, clears the stored store and hands the message to mapHttpErrors.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import androidx.lifecycle.viewModelScope
import io.renvanor.customer.common.bestsellers.data.BestsellersRepositoryImpl
import io.renvanor.customer.feature.home.domain.HomeScreenSections
import io.renvanor.customer.feature.home.presentation.tracking.CollectionTrackingData
import io.renvanor.customer.feature.home.presentation.tracking.ProductSectionTrackingData
import io.renvanor.customer.feature.home.presentation.tracking.ProductTrackingMapper
import io.renvanor.customer.feature.home.presentation.tracking.StoreLoadedEvent
import io.renvanor.network.model.Result
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun HomeScreenViewModel.homeScreenLoad(response: Result<HomeScreenSections>) {
    when (response) {
        is Result.Success -> {
            val screenState = response.value.let {
                segmentUpdater.update(
                    storeId = it.store.id,
                    storeName = it.store.name
                )
                val personalizedRecommendations = it.personalizedRecommendations

                favoritesRepository.loadFavorites(it.store.id)

                // Bestsellers stand in for empty recommendations only for customers who are not in
                // guest mode; everyone else gets an empty list.
                val shouldLoadBestsellers = !guestModeUseCase.isGuestModeEnabled() &&
                    personalizedRecommendations.isEmpty()

                val bestsellers = if (shouldLoadBestsellers) {
                    // The cast requires bestSellersRepository to be a BestsellersRepositoryImpl.
                    // Either error result yields an empty list, so a failed bestsellers call does
                    // not fail the whole load.
                    when (
                        val response = (bestSellersRepository as BestsellersRepositoryImpl)
                            .getBestsellers(it.store.id)
                    ) {
                        is Result.Error.HttpFail,
                        Result.Error.UnknownError -> persistentListOf()
                        is Result.Success -> response.value.toPersistentList()
                    }
                } else {
                    persistentListOf()
                }

                // Only bestSellers is replaced; every other field stays as loaded.
                it.copy(bestSellers = bestsellers)
            }
            // The state is published before the tracking and cart work that follows.
            homeScreenState.value = screenState

            val store = response.value.store

            // Set.add returns false for a store id already in pendingKeys, so reloading the same
            // store sends no event. Positions are 1-based, and the personalized recommendations
            // section is always appended last, so three product sections put it at "4". When
            // promiseTime is null, the delivery time in whole minutes is used, so 45 minutes
            // becomes "45". isOpen is true only when closed is null.
            if (pookieTracker.pendingKeys.add(store.id)) {
                // each store is tracked only once
                pookieTracker.pookie.dispatch(
                    StoreLoadedEvent(
                        storeName = store.name,
                        storeId = store.id,
                        promiseTime = response.value.promiseTime
                            ?: response.value.deliveryTime.inWholeMinutes.toString(),
                        storeCollections = ProductTrackingMapper.json.encodeToString(
                            ListSerializer(CollectionTrackingData.serializer()),
                            response.value.categories.mapIndexed { index, category ->
                                CollectionTrackingData(category.name, category.id, "${index + 1}")
                            }
                        ),
                        productSections = ProductTrackingMapper.json.encodeToString(
                            ListSerializer(ProductSectionTrackingData.serializer()),
                            response.value.let { homeScreenState ->
                                homeScreenState.productSections.mapIndexed { index, response ->
                                    ProductSectionTrackingData(
                                        type = "marketplace",
                                        name = response.name,
                                        why = response.id,
                                        position = "${index + 1}",
                                        products = response.products.mapIndexed { index, product ->
                                            ProductTrackingMapper.fromProduct(product, index)
                                        }
                                    )
                                } + ProductSectionTrackingData(
                                    type = "personalized recommendations",
                                    name = null,
                                    why = null,
                                    position = "${homeScreenState.productSections.size + 1}",
                                    products = homeScreenState.personalizedRecommendations
                                        .mapIndexed { index, product ->
                                            ProductTrackingMapper.fromProduct(product, index)
                                        }
                                )
                            }
                        ),
                        isOpen = store.closed == null
                    )
                )
            }

            // In guest mode the open state comes from the stored current store, not from this
            // response; a null current store counts as closed.
            if (guestModeUseCase.isGuestModeEnabled()) {
                val currentStore = storeRepository.getCurrent()
                val isStoreOpen = currentStore != null && currentStore.closed == null
                trackGuestModeViewed(isStoreOpen)
            }

            // The cart fetch runs in its own coroutine on the IO dispatcher, so this function
            // returns without waiting for it.
            viewModelScope.launch(dispatcherProvider.io) {
                fetchCart()
            }
        }

        is Result.Error.UnknownError -> {
            logger.warn(message = "Home screen network error")
            // For Hidden, HomeScreenStateContent shows a network error dialog.
            uiStateFlow.value = HomeScreenUiState.Hidden
        }

        is Result.Error.HttpFail -> {
            // A null code or message is logged as an empty string.
            logger.warn(
                message = "Home screen http error",
                attributes = mapOf(
                    "code" to (response.code ?: ""),
                    "message" to (response.message ?: "")
                )
            )

            // The stored store is cleared before the error is mapped, so later reads of the
            // current store find none.
            storeRepository.clear()

            // Only the message is passed on; the status code is used for logging alone.
            mapHttpErrors(response.message)
        }
    }
}
