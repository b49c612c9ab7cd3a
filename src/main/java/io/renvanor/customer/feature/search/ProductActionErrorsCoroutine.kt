/*
 * Turns each cart effect from the product action processor into feedback on the search screen. An
 * age confirmation sets a legal-age dialog, and every other event sends a snackbar event to the
 * view model's channel. Because collection uses collectLatest, a newer event cancels the handling
 * of the previous one if that handling is still suspended, for example in send.
 */
package io.renvanor.customer.feature.search

import io.renvanor.customer.common.domain.ProductEvent
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.core.snackbar.SnackbarEvent
import kotlinx.coroutines.flow.collectLatest

class ProductActionErrorsCoroutine(
    private val viewModel: SearchViewModel,
) {
    /**
     * Suspends for as long as effects keeps emitting, so the caller's coroutine stays busy until
     * it is cancelled.
     */
    suspend fun collectProductActionErrors() {
        viewModel.productActionProcessor.effects.collectLatest { event ->
            val countryId = viewModel.storeSession.cartState().countryId
            // countryId is read on every event, but only the age-confirmation branch uses it.
            when (event) {
                is ProductEvent.CartEvent.AgeConfirmationRequired ->
                    viewModel.dialogState.value =
                        DialogState.LegalAgeDialogState(
                            cartValidationData = event.cartValidationData,
                            restriction = viewModel.defaults.restrictionForCountry(countryId),
                        )

                ProductEvent.CartEvent.ProductNotAvailable ->
                    viewModel.snackbarEvents.send(SnackbarEvent.Shown)

                // This branch and AddToCartFailed send the same Dismissed event, so the snackbar
                // consumer receives identical input for both failures.
                ProductEvent.CartEvent.CartUpdateFailed ->
                    viewModel.snackbarEvents.send(SnackbarEvent.Dismissed)

                ProductEvent.CartEvent.FavoriteRequestFailed ->
                    viewModel.snackbarEvents.send(SnackbarEvent.ActionClicked)

                ProductEvent.CartEvent.AddToCartFailed ->
                    viewModel.snackbarEvents.send(SnackbarEvent.Dismissed)

                is ProductEvent.CartEvent.MinQuantityAdded ->
                    viewModel.snackbarEvents.send(
                        SnackbarEvent.MinQuantityAdded(minQuantity = event.minQuantity),
                    )
            }
        }
    }
}
