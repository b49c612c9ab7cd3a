/*
 * Removes the promo code from the next basket through the checkout repository, then turns each
 * result into view model handling, a snackbar effect or no change.
 */
package io.renvanor.customer.feature.checkout.presentation

import com.dravirel.getgoodys.R
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.purchasing.basket.BasketResult
import io.renvanor.customer.feature.purchasing.basket.BasketResult.BasketFailure
import kotlinx.coroutines.flow.update

internal class RemovePromoCodeCoroutine(private val viewModel: CheckoutViewModel) {
    suspend fun removePromoCode() {
        // A missing basket, or a basket without an id, ends the call before any repository
        // request.
        val currentBasket = viewModel.basketChannel.nextBasket() ?: return
        val basketId = currentBasket.id ?: return
        // Success needs no handling here, because that result leads to no state change or effect
        // in this class.
        when (val result = viewModel.checkoutRepository.removePromoCode(basketId)) {
            is BasketResult.OutOfStock -> viewModel.handleOutOfStock(result)
            is BasketResult.CategoryLimitExceeded -> viewModel.handleCategoryLimit(result)
            is BasketResult.Failure -> {
                // Each listed failure kind maps to its own snackbar event, and any unlisted
                // failure kind is ignored without feedback.
                when (result.error) {
                    is BasketFailure.WeightLimitExceeded ->
                        viewModel.effectChannel.send(CheckoutEffect.ShowSnackbar(SnackbarEvent.Undo))

                    // UnspecifiedError is matched as a single value, not by type, unlike the other
                    // two failures.
                    BasketFailure.UnspecifiedError ->
                        viewModel.effectChannel.send(CheckoutEffect.ShowSnackbar(SnackbarEvent.Shown))

                    is BasketFailure.RiderNotAvailable -> {
                        viewModel.effectChannel.send(CheckoutEffect.ShowSnackbar(SnackbarEvent.Retry))
                        // Only this failure puts the place order button back
                        viewModel.checkoutState.update {
                            it.copy(
                                checkoutButtonState =
                                    CheckoutButtonState.PlaceOrderButton(
                                        viewModel.resourceProvider.resources.getString(R.string.checkout_place_order_button_place_order),
                                    ),
                            )
                        }
                    }

                    else -> Unit
                }
            }
            is BasketResult.Success -> Unit
        }
    }
}
