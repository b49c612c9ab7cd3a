/*
 * Collects the cart repository's product-action error stream and turns each event into UI output.
 * An age-confirmation event opens a legal-age sheet through the shared sheet state. Every other
 * event becomes a snackbar effect sent on the view model's action channel.
 */
package io.renvanor.customer.feature.favorites.presentation

import io.renvanor.customer.common.domain.ProductEvent.CartEvent
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.core.snackbar.SnackbarEvent

/**
 * collect only returns when the upstream flow completes, so the calling coroutine stays suspended
 * here for as long as errors are being observed.
 */
internal suspend fun FavoritesViewModel.collectProductActionErrors() =
    cartRepository.productActionErrors.collect {
        when (it) {
            is CartEvent.AgeConfirmationRequired -> {
                val currentStore = storeRepository.currentStore()
                // The restriction is looked up again for every age-confirmation event, so it
                // follows whichever store is current when the event arrives.
                val ageRestriction = ageVerification.restrictionForCountry(currentStore.country)

                // Assigning the sheet state replaces any dialog already held there rather than
                // queueing a second one.
                mutableSheetState.value =
                    DialogState.LegalAgeDialogState(
                        cartValidationData = it.cartValidationData,
                        ageRestriction = ageRestriction,
                    )
            }
            is CartEvent.MinQuantityAdded -> actionChannel.send(
                FavoritesEffect.Snackbar(
                    SnackbarEvent.MinQuantityAdded(
                        it.minQuantity,
                    ),
                ),
            )
            CartEvent.FavoriteRequestFailed -> actionChannel.send(
                FavoritesEffect.Snackbar(
                    SnackbarEvent.Shown,
                ),
            )
            CartEvent.ProductNotAvailable -> actionChannel.send(
                FavoritesEffect.Snackbar(
                    SnackbarEvent.Shown,
                ),
            )
            CartEvent.AddToCartFailed -> actionChannel.send(
                FavoritesEffect.Snackbar(
                    SnackbarEvent.ActionClicked,
                ),
            )
            CartEvent.UpdateFailed -> actionChannel.send(
                FavoritesEffect.Snackbar(
                    SnackbarEvent.Dismissed,
                ),
            )
        }
    }
