/*
 * Turns product-action errors into user feedback: most become snackbar events, while an
 * age-verification error opens a confirmation dialog for the affected cart item. Collection runs
 * until the caller's coroutine is cancelled, and errors are handled one at a time in the order
 * they arrive.
 */
package io.renvanor.customer.feature.home.presentation.homescreen

import io.renvanor.customer.common.cart.domain.AgeRestriction
import io.renvanor.customer.common.domain.ProductEvent
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.store.domain.StoreNotFoundException
import timber.log.Timber

internal suspend fun HomeScreenViewModel.subscribeToProductActionErrors() {
    productActionHandler.errors.collect { error ->
        when (error) {
            // trySend does not suspend, and its result is ignored, so an event the channel cannot
            // accept is dropped rather than holding up error collection.
            ProductEvent.Error.Generic -> snackbarChannel.trySend(SnackbarEvent.GenericError)
            ProductEvent.Error.OutOfStock -> snackbarChannel.trySend(SnackbarEvent.OutOfStock)
            is ProductEvent.Error.Failed -> snackbarChannel.trySend(SnackbarEvent.GenericError)
            ProductEvent.Error.StoreUnavailable -> snackbarChannel.trySend(SnackbarEvent.StoreUnavailable)
            is ProductEvent.Error.AgeVerificationRequired -> {
                val cartItem = error.cartItem
                // The dialog needs the cached store's id to choose the age rule; a missing store
                // raises StoreNotFoundException, which is handled below.
                try {
                    val storeId = storeRepository.getCachedStore().id
                    // Setting this state passes the cart item, together with the store's
                    // restriction, into the dialog.
                    ageConfirmationDialogState.value = DialogState.AgeConfirmation(
                        cartItem,
                        ageRestrictionProvider.forStore(storeId)
                    )
                } catch (e: StoreNotFoundException) {
                    Timber.e(e, "Store not found in cache when opening age confirmation dialog")
                    // Fall back to the strictest restriction when the store is unknown
                    ageConfirmationDialogState.value = DialogState.AgeConfirmation(
                        cartItem,
                        AgeRestriction.REQUIRES_18
                    )
                }
            }
            is ProductEvent.Error.QuantityLimitReached ->
                snackbarChannel.trySend(SnackbarEvent.QuantityLimitReached(error.limit))
        }
    }
}
