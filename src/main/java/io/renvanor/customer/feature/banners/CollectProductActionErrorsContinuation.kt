/*
 * Collects product action effects and turns them into UI feedback. An age-confirmation request
 * opens the legal age dialog with the store country's restriction, listed cart failures become
 * snackbar events, and all other effects are ignored.
 */
package io.renvanor.customer.feature.banners

import io.renvanor.customer.common.domain.ProductActionEffect.CartEvent
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.core.snackbar.SnackbarEvent
import kotlinx.coroutines.flow.collect

internal suspend fun BannerViewModel.collectProductActionErrorsContinuation() {
    // collect suspends for as long as the flow keeps emitting, so the caller has to run this in
    // its own coroutine.
    productActionProcessor.effects.collect {
        when (it) {
            is CartEvent.AgeConfirmationRequired -> {
                uiState.value = DialogState.LegalAgeDialogState(
                    cartValidationData = it.cartValidationData,
                    ageRestriction = ageVerification.restrictionForCountry(store.country)
                )
            }
            is CartEvent.MinQuantityAdded -> events.trySend(CustomerOrderData.LegalAgeConfirmation(SnackbarEvent.MinQuantityAdded(it.minQuantity)))
            CartEvent.AddToCartFailed -> events.trySend(CustomerOrderData.LegalAgeConfirmation(SnackbarEvent.ActionClicked))
            CartEvent.FavoriteRequestFailed -> events.trySend(CustomerOrderData.LegalAgeConfirmation(SnackbarEvent.Shown))
            CartEvent.ProductNotAvailable -> events.trySend(CustomerOrderData.LegalAgeConfirmation(SnackbarEvent.Dismissed))
            CartEvent.RequestFailed -> events.trySend(CustomerOrderData.LegalAgeConfirmation(SnackbarEvent.Shown))
            else -> {
                // nothing to do
            }
        }
    }
}
