package io.renvanor.customer.feature.orders.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.renvanor.customer.uicore.component.ModelCard
import io.renvanor.customer.uicore.component.OrderSummaryCardUiModel

/**
 * The index must be in range for items, or items[index] throws. A click reports the item's id, not
 * its index.
 */
class OrderItemsRenderer(
    private val items: List<OrderSummaryCardUiModel>,
    private val onItemClick: (String) -> Unit
) {
    // Lazy list item content; renders the order card at the given index
    val content: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val item = items[index]
        ModelCard(uiModel = item, onClick = { onItemClick(item.id) })
    }
}
