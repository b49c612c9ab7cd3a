/*
 * Renders one delivery instruction's text in a column, followed by a divider only when the caller
 * asks, so lists can omit it after the final entry.
 */
package io.renvanor.customer.feature.postorder.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import io.renvanor.customer.feature.postorder.presentation.entity.DeliveryInstructionViewItem

@Composable
fun DeliveryInstructionViewItem.PostOrderItem(showDivider: Boolean) {
    Column {
        Text(text = text)
        if (showDivider)
            Divider()
    }
}
