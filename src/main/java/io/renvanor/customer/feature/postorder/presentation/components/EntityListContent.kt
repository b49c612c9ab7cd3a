/*
 * Wraps a list of order products in a composable lambda object that draws them with OrderItemList
 * when invoked.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.runtime.Composable
import io.renvanor.customer.feature.postorder.presentation.entity.OrderProductViewData

class EntityListContent(private val entities: List<OrderProductViewData>) :
    @Composable() (() -> Unit) {
    @Composable
    override fun invoke() {
        OrderItemList(entities)
    }
}
