/*
 * Applies the promo code typed in the dialog to the current basket and turns the result into
 * checkout state updates and tracking calls. It takes the order id from the basket channel and
 * marks the dialog as loading. It then calls the use case and branches on the result: stock and
 * category-limit results go to the model's handlers, failures show an error in the dialog, and a
 * success with no discount error resets the dialog.
 */
package io.renvanor.customer.feature.checkout.presentation

import com.dravirel.getgoodys.R
import io.renvanor.customer.feature.purchasing.basket.BasketResult
import kotlinx.coroutines.CoroutineScope
import kotlin.math.absoluteValue

internal suspend fun CoroutineScope.ApplyPromoCodeCoroutine(model: CheckoutViewModel) {

    // If the channel yields no basket, the function returns before any state change or tracking.
    val orderId = model.basketChannel.nextBasket()?.id ?: return
    // A null code is sent and tracked as an empty string.
    val promoCode = model.state.value.promoCodeDialogState.promoCode.orEmpty()

    // Loading is shown before the suspending use-case call so the dialog reflects the pending
    // request.
    model.state.value = model.state.value.copy(
        promoCodeDialogState = model.state.value.promoCodeDialogState.copy(
            isLoadingVisible = true
        )
    )
    model.checkoutTracker.trackPaymentMethodSelected(orderId, promoCode)
    when (val basketResult = model.applyPromoCodeUseCase.invoke(orderId, promoCode)) {
        is BasketResult.OutOfStock -> model.handleOutOfStock(basketResult)
        is BasketResult.CategoryLimitExceeded -> model.handleCategoryLimitExceeded(basketResult)
        is BasketResult.Failure -> {
            // Failures show one generic message, and the same text is sent to the tracker.
            val errorMessage = model.resourceProvider.context.getString(R.string.common_generic_error_message)
            model.state.value = model.state.value.copy(
                promoCodeDialogState = model.state.value.promoCodeDialogState.copy(
                    errorMessage = errorMessage,
                    isCloseVisible = model.state.value.promoCodeDialogState.promoCode.isNotNullAndEmpty(),
                    isLoadingVisible = false
                )
            )
            model.checkoutTracker.trackCartFailed(
                orderId = orderId,
                promoCode = promoCode,
                error = errorMessage
            )
        }
        is BasketResult.Success -> {
            // A success can still carry a discount error; only a null message counts as an applied
            // code.
            val discountErrorMessage = basketResult.basket.discountErrorMessage
            if (discountErrorMessage == null) {
                // The tracked discount is the absolute amount, so a value of -5.0 is sent as 5.0,
                // and a missing discount is sent as 0.0.
                model.checkoutTracker.trackCartViewed(orderId, promoCode, basketResult.basket.discount?.value?.unsafeValue?.absoluteValue ?: 0.0)
                // The dialog returns to its defaults, and ErrorState makes ScreenStateCoroutine
                // hide the keyboard and sheet.
                model.state.value = model.state.value.copy(
                    promoCodeDialogState = PromoCodeDialogState(),
                    checkoutBottomSheetState = CheckoutBlockerState.ErrorState
                )
            } else {
                // The entered code stays in place so the user can edit it next to the error.
                model.state.value = model.state.value.copy(
                    promoCodeDialogState = model.state.value.promoCodeDialogState.copy(
                        errorMessage = discountErrorMessage,
                        isCloseVisible = model.state.value.promoCodeDialogState.promoCode.isNotNullAndEmpty(),
                        isLoadingVisible = false
                    )
                )

                //reset the error message in the basket flow
                model.basketChannel.nextBasket()?.let { basket ->
                    model.basketChannel.basketChannel.emit(basket.copy(discountErrorMessage = null))
                }

                // The failure is tracked with the basket's own discount message rather than the
                // generic text.
                model.checkoutTracker.trackCartFailed(
                    orderId = orderId,
                    promoCode = promoCode,
                    error = discountErrorMessage
                )
            }
        }
    }
}
