/*
 * Initializes the store once; on failure it records a cart error, clears loading and stops,
 * otherwise it suspends collecting store status with cart contents, passing each pair to
 * handleStoreAndCartResults.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

import io.renvanor.customer.feature.purchasing.cart.domain.InitializeStoreResult
import io.renvanor.customer.feature.purchasing.cart.domain.PurchaseError
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartErrorState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

internal suspend fun CartViewModel.CollectStoreAndCartResults() {
    val initResult = initializeStoreUseCase.initialize()
    if (initResult is InitializeStoreResult.Failure) {
        // As an expression with no else branch, this when must name every PurchaseError case, so a
        // new case stops compilation here.
        val errorState = when (initResult.error) {
            PurchaseError.CustomerNotFound,
            PurchaseError.LegalAgeNotConfirmed,
            -> CartErrorState.Unknown
            PurchaseError.StoreNotFound -> CartErrorState.Network
            PurchaseError.StoreServerError -> CartErrorState.Generic
        }
        state.update {
            it.copy(
                isLoading = false,
                cartError = errorState,
            )
        }
        return
    }
    val storeStatusFlow = storeStatusUseCase.invokeFlow()
    val shoppingCartFlow = cartObserverUseCase()
    // combine waits until both flows have emitted once; collectLatest cancels handling still
    // running when a newer pair arrives.
    combine(storeStatusFlow, shoppingCartFlow, ::Pair)
        .collectLatest { (storeStatus, shoppingCart) ->
            handleStoreAndCartResults(storeStatus, shoppingCart)
        }
}
