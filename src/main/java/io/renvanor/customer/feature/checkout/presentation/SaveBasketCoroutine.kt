/*
 * Saves the basket for the checkout phase and turns each failure kind into UI feedback. Loading is
 * switched on first, and pending delivery instructions are saved before the basket. Only the
 * failure branch switches loading off here. Out-of-stock and category-limit results go to their
 * own handlers, and success does nothing further.
 */
package io.renvanor.customer.feature.checkout.presentation

import com.dravirel.getgoodys.R
import io.renvanor.customer.core.snackbar.SnackbarEvent
import io.renvanor.customer.feature.checkout.domain.CheckoutPhase
import io.renvanor.customer.feature.purchasing.basket.BasketResult
import kotlinx.coroutines.flow.update

internal suspend fun CheckoutViewModel.saveBasket() {
  val phase = CheckoutPhase.CHECKOUT

  uiState.update { it.copy(isLoading = true) }

  // Saving these first means the basket save runs after the instructions are persisted.
  if (uiState.value.hasUnsavedDeliveryInstructions) {
    checkoutSaveDeliveryInstructions()
  }

  when (val result = saveBasketUseCase(phase)) {
    is BasketResult.Failure -> {
      uiState.update { it.copy(isLoading = false) }
      // Network, server and unknown errors each show a different snackbar. Only a server error
      // also resets the place order button text, and any other error is ignored.
      when (result.error) {
        is BasketResult.Error.Network -> {
          events.send(CheckoutUiEvent.ShowSnackbar(SnackbarEvent.NetworkError))
        }
        is BasketResult.Error.Server -> {
          events.send(CheckoutUiEvent.ShowSnackbar(SnackbarEvent.ServerError))
          // Restore the place order button label
          uiState.update {
            it.copy(
              placeOrderButton = PlaceOrderButtonState.Text(
                resourceProvider.resources.getString(R.string.checkout_place_order_button_place_order)
              )
            )
          }
        }
        BasketResult.Error.Unknown -> {
          events.send(CheckoutUiEvent.ShowSnackbar(SnackbarEvent.UnknownError))
        }
        else -> Unit
      }
    }
    is BasketResult.OutOfStock -> handleOutOfStock(result)
    is BasketResult.CategoryLimitExceeded -> handleCategoryLimit(result)
    is BasketResult.Success -> Unit
    else -> Unit
  }
}
