/*
 * Drops any pending product list without waiting, then closes the cart sheet.
 */
package io.renvanor.customer.feature.banners

import kotlinx.coroutines.flow.update

internal suspend fun BannerViewModel.cancelAddingMultipleProductsContinuation() {
    pendingCartProducts.tryReceive()
    state.update { CartSheetState.BackClicked }
}
