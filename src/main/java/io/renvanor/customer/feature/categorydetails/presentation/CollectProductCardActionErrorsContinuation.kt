/*
 * Suspending extension on CategoryDetailsViewModel that collects cart events from the shared bus
 * and turns each into UI feedback. Failures and quantity notices become snackbar events. An age
 * confirmation request opens the legal age dialog. It suspends for as long as the bus keeps
 * emitting, so it runs in its own coroutine.
 */
package io.renvanor.customer.feature.categorydetails.presentation

import io.renvanor.customer.common.cart.domain.AgeRestriction
import io.renvanor.customer.common.domain.ProductEvent
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.store.domain.StoreNotFoundException
import timber.log.Timber

internal suspend fun CategoryDetailsViewModel.collectProductCardActionErrors() {
    cartEventBus.events.collect { event ->
        when (event) {
            // send suspends until the snackbar channel accepts the event, which briefly holds back
            // the next bus event.
            ProductEvent.CartEvent.FavoriteRequestFailed -> snackbarEvents.send(SnackbarEvent.Shown)
            ProductEvent.CartEvent.AddToCartFailed -> snackbarEvents.send(SnackbarEvent.ActionClicked)
            ProductEvent.CartEvent.ProductNotAvailable -> snackbarEvents.send(SnackbarEvent.Shown)
            is ProductEvent.CartEvent.MinQuantityAdded -> snackbarEvents.send(
                SnackbarEvent.MinQuantityAdded(event.minQuantity),
            )

            ProductEvent.CartEvent.CartUpdateFailed -> {
                // trySend does not suspend. If the channel can't take the event right away, the
                // event is not delivered.
                snackbarEvents.trySend(SnackbarEvent.Dismissed)
            }

            is ProductEvent.CartEvent.AgeConfirmationRequired -> {
                val cartValidationData = event.cartValidationData
                try {
                    // Assigning dialogState replaces whatever dialog is currently shown.
                    val ageRestriction = ageVerification.restrictionForCountry(store.country)
                    dialogState.value = DialogState.LegalAgeDialogState(
                        cartValidationData = cartValidationData,
                        ageRestriction = ageRestriction,
                    )
                } catch (e: StoreNotFoundException) {
                    // Only StoreNotFoundException is caught. Any other exception escapes and ends
                    // the collection. The dialog still opens, using REQUIRES_18 as the fallback
                    // restriction.
                    Timber.d(e, "Store not found in cache when opening age confirmation dialog")
                    dialogState.value = DialogState.LegalAgeDialogState(
                        cartValidationData = cartValidationData,
                        ageRestriction = AgeRestriction.REQUIRES_18,
                    )
                }
            }
        }
    }
}
