/*
 * Turns a failed product action into cart feedback. Most errors become a one-off snackbar event on
 * the view model's events channel, while a required age confirmation is shown as a dialog in the
 * screen state.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation

import io.renvanor.customer.common.domain.ProductEvent
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.purchasing.cart.presentation.model.CartEvent
import io.renvanor.customer.feature.purchasing.cart.presentation.model.DialogViewState
import kotlinx.coroutines.flow.update

class ProductActionErrorHandler(private val viewModel: CartViewModel) {
    suspend operator fun invoke(result: ProductEvent.Error) {
        when (result) {
            // trySend does not suspend. Every branch except age confirmation sends a
            // WeightLimitErrorEvent, and the branches differ only in the SnackbarEvent they wrap.
            ProductEvent.Error.AddToCartFailed -> viewModel.events.trySend(CartEvent.WeightLimitErrorEvent(SnackbarEvent.ActionClicked))
            is ProductEvent.Error.AgeConfirmationRequired -> {
                val cartValidationData = result.cartValidationData
                // update may rerun this lambda when screenState changes concurrently, so the store
                // status and age restriction lookups can run more than once.
                viewModel.screenState.update { oldState ->
                    val ageVerification =
                        viewModel.ageVerification.restrictionForCountry(viewModel.storeStatus().countryId)
                    oldState.copy(error = DialogViewState.AgeConfirmationRequired(cartValidationData, ageVerification))
                }
            }
            // This shares SnackbarEvent.Shown with FavoriteRequestFailed, so the receiver cannot
            // tell these two errors apart.
            ProductEvent.Error.ProductNotAvailable -> viewModel.events.trySend(CartEvent.WeightLimitErrorEvent(SnackbarEvent.Shown))
            is ProductEvent.Error.MinQuantityAdded ->
                viewModel.events.trySend(
                    CartEvent.WeightLimitErrorEvent(
                        SnackbarEvent.MinQuantityAdded(result.minQuantity),
                    ),
                )
            ProductEvent.Error.ActionFailed -> viewModel.events.trySend(CartEvent.WeightLimitErrorEvent(SnackbarEvent.Dismissed))
            ProductEvent.Error.FavoriteRequestFailed -> viewModel.events.trySend(CartEvent.WeightLimitErrorEvent(SnackbarEvent.Shown))
        }
    }
}
