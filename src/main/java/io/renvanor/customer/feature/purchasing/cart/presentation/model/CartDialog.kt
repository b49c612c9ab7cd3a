package io.renvanor.customer.feature.purchasing.cart.presentation.model

import io.renvanor.customer.common.storestatus.presentation.model.StoreClosedViewState
import io.renvanor.customer.common.cart.domain.ProductErrorItem

/**
 * The one dialog the cart shows at a time; None shows nothing.
 */
sealed class CartDialog {
    object None : CartDialog()
    data class StoreClosed(val state: StoreClosedViewState) : CartDialog()
    data class ItemIssues(val items: List<ProductErrorItem>, val canProceed: Boolean) : CartDialog()
    data class BasketUpdated(val limit: Int, val items: List<ProductErrorItem>) : CartDialog()
}
