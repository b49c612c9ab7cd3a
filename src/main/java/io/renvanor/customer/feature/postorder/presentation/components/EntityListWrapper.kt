/*
 * Binds a modifier and an order product list into a composable lambda object that renders them
 * with ItemsSection wherever a plain composable slot is expected.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.feature.postorder.presentation.entity.OrderProductViewData

class EntityListWrapper(
    private val modifier: Modifier,
    private val entities: List<OrderProductViewData>
) : @Composable() (() -> Unit) {
    @Composable
    override fun invoke() {
        ItemsSection(
            modifier = modifier,
            items = entities
        )
    }
}
