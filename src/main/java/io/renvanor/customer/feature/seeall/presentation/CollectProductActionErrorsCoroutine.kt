/*
 * Collects product action errors from the view model's dependencies and turns each one into UI
 * feedback. Most events push a snackbar event onto viewModel.snackbarEvents. An age confirmation
 * request instead replaces dialogState with a legal-age dialog, built from the event's cart
 * validation data and the restriction for the session's country.
 */
package io.renvanor.customer.feature.seeall.presentation

import io.renvanor.customer.common.domain.ProductEvent
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.core.snackbar.SnackbarEvent

class CollectProductActionErrorsCoroutine(
    private val viewModel: SeeAllViewModel
) {
    suspend operator fun invoke() {
        // collect suspends until the flow completes or the calling coroutine is cancelled, so
        // invoke should run in its own coroutine.
        viewModel.dependencies.productActionErrors.collect {
            when (it) {
                is ProductEvent.CartEvent.ProductNotAvailable -> {
                    // trySend never suspends; if the channel cannot take the event right now, the
                    // result is ignored and the event is dropped.
                    viewModel.snackbarEvents.trySend(SnackbarEvent.Shown)
                }

                is ProductEvent.CartEvent.AgeConfirmationRequired -> {
                    // The restriction is looked up again for each event, using the session's
                    // country at that moment.
                    val legalAgeRestriction =
                        viewModel.ageVerification.restrictionForCountry(countryCode = viewModel.userSession.e().d)
                    viewModel.dialogState.value =
                        DialogState.LegalAgeDialogState(
                            cartValidationData = it.cartValidationData,
                            legalAgeRestriction = legalAgeRestriction
                        )
                }

                ProductEvent.CartEvent.FavoriteRequestFailed -> {
                    viewModel.snackbarEvents.trySend(SnackbarEvent.Shown)
                }

                is ProductEvent.CartEvent.MinQuantityAdded -> {
                    viewModel.snackbarEvents.trySend(
                        SnackbarEvent.MinQuantityAdded(
                            minQuantity = it.minQuantity
                        )
                    )
                }
                ProductEvent.CartEvent.CartUpdateRejected -> {
                    viewModel.snackbarEvents.trySend(SnackbarEvent.Dismissed)
                }

                ProductEvent.CartEvent.AddToCartFailed -> {
                    viewModel.snackbarEvents.trySend(SnackbarEvent.ActionClicked)
                }
            }
        }
    }
}
