/*
 * Lays out a list of delivery instructions in a horizontally padded column, each drawn by
 * PostOrderItem.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.feature.postorder.presentation.entity.DeliveryInstructionViewItem
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

@Composable
fun List<DeliveryInstructionViewItem>.PostOrderItemColumn() = Column(
    modifier = Modifier
        .padding(horizontal = JungleDimensionsProvider.current.grid2)
) {
    // A divider shows when an item is not equal to last(). With [A, B, A], both A entries lose it.
    // An empty list runs zero iterations, so last() is never called.
    forEach { item -> item.PostOrderItem(showDivider = item != last()) }
}
