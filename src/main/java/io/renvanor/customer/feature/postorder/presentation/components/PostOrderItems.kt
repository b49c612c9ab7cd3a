/*
 * Lays out delivery instructions full-width in a padded column, each drawn by PostOrderItem.
 * Unlike the list extension, it takes a caller modifier that fillMaxWidth and padding are chained
 * onto.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.renvanor.customer.feature.postorder.presentation.entity.DeliveryInstructionViewItem
import io.renvanor.libraries.thejungle.foundation.JungleDimensionsProvider

@Composable
fun PostOrderItems(
    modifier: Modifier = Modifier,
    items: List<DeliveryInstructionViewItem>
) = Column(
    modifier = modifier
        .fillMaxWidth()
        .padding(horizontal = JungleDimensionsProvider.current.grid2),
) {
    // Divider placement compares by equality with items.last(), so any item equal to the last one
    // also gets no divider.
    items.forEach { item -> item.PostOrderItem(showDivider = item != items.last()) }
}
