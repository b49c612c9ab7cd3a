/*
 * Turns each cart effect into feedback on the screen. An age-confirmation request opens the
 * legal-age dialog with the store country's policy. Stock, quantity, favourite and add-to-cart
 * failures become snackbar effects on snackbarChannel. Events of any other kind fall through to
 * the else branch and do nothing.
 */
package io.renvanor.customer.feature.product

import io.renvanor.customer.common.domain.ProductEvent
import io.renvanor.customer.common.ui.DialogState
import io.renvanor.customer.core.snackbar.SnackbarEvent
import timber.log.Timber

internal suspend fun ProductDetailsViewModel.`ProductActionErrorCollector`(
        value: ProductEvent.CartEvent
        ) {

    // Binding the subject as event smart-casts it in each branch, so cartValidationData and
    // minQuantity can be read without casts.
    when (val event = value) {

        is ProductEvent.CartEvent.AgeConfirmationRequired -> {
            Timber.d("Age confirmation is required - product not added to the cart")
            // When age is already confirmed, the event is only logged; nothing in this branch
            // retries the add.
            if (!isAgeConfirmed) {
                dialogState.value = DialogState.LegalAgeDialogState(
                    cartValidationData = event.cartValidationData,
                    legalAgePolicy = this.ageVerification.restrictionForCountry(
                        this.store.country
                    )
                )
            }
        }

        is ProductEvent.CartEvent.ProductOutOfStock -> {
            Timber.d("Product is out of stock - product not added to the cart")
            // send suspends until the channel takes the effect, and under collectLatest a newer
            // event cancels that wait.
            snackbarChannel.send(
                ProductDetailsEffect.ShowSnackbar(
                    SnackbarEvent.Shown
                )
            )
        }

        is ProductEvent.CartEvent.MaxQuantityReached -> {
            Timber.d("Maximum quantity reached - product not added to the cart")
            snackbarChannel.send(
                ProductDetailsEffect.ShowSnackbar(
                    SnackbarEvent.ActionClicked
                )
            )
        }

        is ProductEvent.CartEvent.FavoriteRequestFailed -> {
            // trySend does not suspend and its result is ignored, so an effect the channel cannot
            // take at once is not delivered.
            snackbarChannel.trySend(ProductDetailsEffect.ShowSnackbar(SnackbarEvent.Dismissed))
        }


        is ProductEvent.CartEvent.AddToCartFailed -> {
            snackbarChannel.trySend(ProductDetailsEffect.ShowSnackbar(SnackbarEvent.Shown))
        }

        is ProductEvent.CartEvent.MinQuantityAdded -> {
            snackbarChannel.trySend(
                ProductDetailsEffect.ShowSnackbar(
                    SnackbarEvent.MinQuantityAdded(
                        event.minQuantity
                    )
                )
            )
        }
        else -> Unit
    }
}
