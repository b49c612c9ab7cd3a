/*
 * Models which bottom sheet the cart screen shows, each variant carrying only its own data, so an
 * exhaustive when must handle every sheet.
 */
package io.renvanor.customer.feature.purchasing.cart.presentation.model

import io.renvanor.customer.common.cart.domain.ProductErrorItem
import io.renvanor.customer.common.storestatus.presentation.model.StoreClosedViewState

sealed class BottomSheetState {
    object CartEmptyBanner : BottomSheetState()
    data class OutOfStockBottomSheetState(
        val outOfStockProducts: List<ProductErrorItem>,
        val isNegativeButtonVisible: Boolean,
    ) : BottomSheetState()

    /**
     * The limit is stored beside the affected products and is not range-checked here.
     */
    data class CategoryLimitBottomSheetState(
        val products: List<ProductErrorItem>,
        val limit: Int,
    ) : BottomSheetState()

    data class StoreClosed(
        val storeClosedViewState: StoreClosedViewState,
    ) : BottomSheetState()
}
