/*
 * Closes the cart sheet, then adds any pending product list to the cart with source
 * "addAllBanner", or sends a snackbar event when none is pending.
 */
package io.renvanor.customer.feature.banners

import io.renvanor.customer.core.snackbar.SnackbarEvent
import kotlinx.coroutines.flow.update

internal suspend fun BannerViewModel.addMultipleProductsToCartContinuation() {
    state.update { CartSheetState.BackClicked }

    // tryReceive returns at once, and getOrNull yields null when no product list is waiting.
    val products = pendingCartProducts.tryReceive().getOrNull()
    if (products != null) {
        addMultipleProductsToCartUseCase.addProductsToCart(products, mapOf("source" to "addAllBanner"))
    } else {
        events.send(CustomerOrderData.LegalAgeConfirmation(SnackbarEvent.Shown))
    }
}
