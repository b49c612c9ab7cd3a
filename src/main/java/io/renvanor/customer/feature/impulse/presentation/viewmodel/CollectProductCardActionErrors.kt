/*
 * Turns each cart event from analyticsRepository.effects into feedback for the impulse bottom
 * sheet. Most events send a ShowSnackbar action on actionChannel. An age confirmation request
 * instead writes a LegalAgeDialogState into state, with the restriction looked up through
 * legalAgeConfirmationUseCase for the cached store's country.
 */
package io.renvanor.customer.feature.impulse.presentation.viewmodel

import io.renvanor.customer.common.cart.domain.AgeRestriction
import io.renvanor.customer.common.domain.ProductEvent
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.impulse.presentation.model.ImpulseSnackbarAction
import kotlinx.coroutines.flow.update

/**
 * Suspends for as long as analyticsRepository.effects keeps emitting, so it must run in its own
 * coroutine, as init does.
 */
internal suspend fun ImpulseViewModel.collectProductCardActionErrors() {
    // Events are handled one after another. A send that suspends until actionChannel accepts the
    // action holds back the handling of the next event.
    analyticsRepository.effects.collect { cartEvent ->
        when (cartEvent) {
            ProductEvent.CartEvent.FavoriteRequestFailed -> {
                actionChannel.send(
                    ImpulseSnackbarAction.ShowSnackbar(SnackbarEvent.Shown),
                )
            }

            ProductEvent.CartEvent.LimitReached -> {
                actionChannel.send(
                    ImpulseSnackbarAction.ShowSnackbar(SnackbarEvent.Dismissed),
                )
            }

            is ProductEvent.CartEvent.AgeConfirmationRequired -> {
                val cartEventData = cartEvent.cartValidationData
                val store = storeRepository.getCachedStore()
                // Without a cached store the 18+ restriction is used
                if (store == null) {
                    // The warning is logged together with screenName before the dialog state is
                    // written.
                    logger.warn(
                        "Store not found in cache when opening age confirmation dialog in impulse bottom sheet",
                        screenName,
                    )
                    // update copies the current state and replaces only dialogState, so all other
                    // fields keep their values.
                    state.update {
                        it.copy(
                            dialogState = DialogState.LegalAgeDialogState(
                                cartValidationData = cartEventData,
                                ageRestriction = AgeRestriction.REQUIRES_18,
                            ),
                        )
                    }
                } else {
                    // With a cached store, the restriction comes from the store's country and goes
                    // into the same kind of dialog state as the branch above.
                    val ageRestriction =
                        legalAgeConfirmationUseCase.restrictionForCountry(store.country)
                    state.update {
                        it.copy(
                            dialogState = DialogState.LegalAgeDialogState(
                                cartValidationData = cartEventData,
                                ageRestriction = ageRestriction,
                            ),
                        )
                    }
                }
            }

            ProductEvent.CartEvent.AddToCartFailed -> {
                actionChannel.send(
                    ImpulseSnackbarAction.ShowSnackbar(SnackbarEvent.ActionClicked),
                )
            }

            // Sends the same snackbar event as FavoriteRequestFailed.
            ProductEvent.CartEvent.ProductNotAvailable -> {
                actionChannel.send(
                    ImpulseSnackbarAction.ShowSnackbar(SnackbarEvent.Shown),
                )
            }

            is ProductEvent.CartEvent.MinQuantityAdded -> {
                // Passes the event's minQuantity on into the snackbar event.
                actionChannel.send(
                    ImpulseSnackbarAction.ShowSnackbar(
                        SnackbarEvent.MinQuantityAdded(minQuantity = cartEvent.minQuantity),
                    ),
                )
            }
        }
    }
}
