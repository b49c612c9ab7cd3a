/*
 * Draws the content state of the see-all screen as a product grid. The composable invoke reads the
 * products and the payment-methods-and-fees flag from the state captured at construction. It
 * passes its six callbacks straight through to ProductsGrid without wrapping them.
 */
package io.renvanor.customer.feature.seeall.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import io.renvanor.customer.common.cart.domain.model.CartValidationData
import io.renvanor.customer.common.cart.domain.model.RemoveFromCartData
import io.renvanor.customer.common.ui.ProductsGrid
import kotlinx.collections.immutable.toPersistentList

/**
 * The state is a fixed val, so showing new content needs a new instance built with the new Content
 * value.
 */
internal class SeeAllListContent(
    private val state: SeeAllState.Content,
    private val onProductClick: (CartValidationData) -> Unit,
    private val onCartItemChange: (RemoveFromCartData) -> Unit,
    private val onQuantityChange: (String, Boolean) -> Unit,
    private val onSearch: (String) -> Unit,
    private val onRetry: () -> Unit,
    private val onRefresh: () -> Unit,
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The grid is emitted again unless the change flags in changed allow skipping and the composer
        // is skipping; otherwise the earlier grid is kept.
        if (changed and 0xb != 0x2 || !composer.skipping) {
            // toPersistentList runs on each emission, giving ProductsGrid an immutable list type.
            // showFees follows displayPaymentMethodsAndFees.
            ProductsGrid(
                products = state.products.toPersistentList(),
                onAddClick = onProductClick,
                onRemoveClick = onCartItemChange,
                onFavouriteClick = onQuantityChange,
                onCardClick = onSearch,
                onFeesClick = onRetry,
                onPaymentMethodsClick = onRefresh,
                showFees = state.displayPaymentMethodsAndFees,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
